/*
 * Loads the feedback reasons once in onCreate into a list that the adapter shows, and on send
 * posts the reasons the adapter reports as checked. Loading and sending share the progress dialog
 * and one error handler. All requests are disposed in onDestroy.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.BaseActivity;
import de.blinkt.openvpn.adapters.VpnFeedbackAdapter;
import de.blinkt.openvpn.models.Feedback;
import de.blinkt.openvpn.servies.RestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Help screen: the feedback reasons from the API as check boxes; send posts the checked ones.
 */
public class FeedbackActivity extends BaseActivity {
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * The adapter gets this same list, so filling it and notifying the adapter is all it takes to
     * show the rows.
     */
    private final List<Feedback> feedbacks = new ArrayList<>();
    private VpnFeedbackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        RecyclerView list = findViewById(R.id.list_feedback);
        adapter = new VpnFeedbackAdapter(this, feedbacks);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        showProgressDialog();
        subscriptions.add(RestClient.getInstance(this).getApiService().getListFeedback()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    // Missing data or a missing list only closes the dialog and leaves the list
                    // empty, with no message.
                    if (response.getData() != null && response.getData().getFeedbacks() != null) {
                        feedbacks.addAll(response.getData().getFeedbacks());
                        adapter.notifyDataSetChanged();
                    }
                }, this::failed));
    }

    private void send() {
        List<Feedback> checked = adapter.getListFeedback();
        // With nothing checked the user is told to choose, no request is made and the screen stays
        // open.
        if (checked.isEmpty()) {
            Toast.makeText(this, R.string.feedback_choose, Toast.LENGTH_LONG).show();
            return;
        }
        showProgressDialog();
        // Each posted reason carries its id, its name and the typed description, as FeedbackTest
        // checks.
        subscriptions.add(RestClient.getInstance(this).getApiService().sendFeedback(checked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_LONG).show();
                    // Only a successful post closes the screen; after a failure the screen stays
                    // open with its checks still set.
                    finish();
                }, this::failed));
    }

    /**
     * Both the load and the send use this handler, so either failure shows the same load_failed
     * text.
     */
    private void failed(Throwable error) {
        dismissProgressDialog();
        Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }
}
