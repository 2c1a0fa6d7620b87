/*
 * Retrofit declarations of the three API calls, with paths relative to the client's base URL. Each
 * call returns an RxJava Observable, and the POST sends its list as a JSON body.
 */
package de.blinkt.openvpn.servies;

import de.blinkt.openvpn.models.Feedback;
import de.blinkt.openvpn.models.ResponeFeedback;
import de.blinkt.openvpn.models.ResponeProfileVPN;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

public interface ApiService {
    @GET("profiles")
    Observable<ResponeProfileVPN> getListVPN();

    @GET("feedbacks")
    Observable<ResponeFeedback> getListFeedback();

    @POST("feedbacks")
    Observable<ResponeFeedback> sendFeedback(@Body List<Feedback> feedbacks);
}
