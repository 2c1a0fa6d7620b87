/*
 * Exercises FeedbackActivity against the StubApi server. It checks what a checked reason posts,
 * that the check and description stay with their own reason when rows are recycled, and that a
 * send with nothing checked is refused.
 */
package de.blinkt.openvpn;

import static de.blinkt.openvpn.StubApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import de.blinkt.openvpn.activities.mainVPN.FeedbackActivity;

import okhttp3.mockwebserver.MockResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public StubApi api = new StubApi();

    private FeedbackActivity open() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.list_feedback);
        // The default stub serves four reasons, so four rows mean loading has finished.
        waitFor(() -> list.getChildCount() == 4);
        return feedback;
    }

    @Test
    public void checkedReasonIsPostedWithItsDescription() {
        FeedbackActivity feedback = open();
        // Row 1 is the reason with id 2, "Slow speed".
        View row = ((RecyclerView) feedback.findViewById(R.id.list_feedback)).getChildAt(1);
        EditText description = row.findViewById(R.id.ed_description);
        ((CheckBox) row.findViewById(R.id.cb_check)).performClick();
        assertEquals(View.VISIBLE, description.getVisibility());
        description.setText("drops at night");
        feedback.findViewById(R.id.tv_send).performClick();
        waitFor(() -> api.find("POST", "/feedbacks") != null);
        // Only the checked reason is sent, with the typed description and without the check flag.
        assertEquals("[{\"id\":2,\"name\":\"Slow speed\",\"description\":\"drops at night\"}]", api.find("POST", "/feedbacks").getBody().readUtf8());
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recycledRowShowsAndKeepsItsOwnReason() {
        StringBuilder reasons = new StringBuilder();
        for (int id = 1; id <= 20; id++) {
            reasons.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"name\":\"R").append(id).append("\"}");
        }
        // Twenty reasons, with ids 1 to 20 and names R1 to R20, give enough rows for scrolling to
        // reuse the first holder.
        api.overrides.put("/feedbacks", new MockResponse().setBody("{\"data\":{\"feedbacks\":[" + reasons + "]}}"));
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.list_feedback);
        waitFor(() -> list.getChildCount() > 0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        CheckBox check = row.itemView.findViewById(R.id.cb_check);
        EditText description = row.itemView.findViewById(R.id.ed_description);
        check.performClick();
        description.setText("first");
        // Scrolls one row height at a time until the first holder is bound to a later position. A
        // detached holder reports NO_POSITION, which is -1, and that also keeps the loop going.
        for (int step = 0; step < 20 && row.getAdapterPosition() <= 0; step++) {
            list.scrollBy(0, row.itemView.getHeight());
        }
        // Ids run in list order, so a holder rebound to position 9 shows the reason with id 10.
        int id = row.getAdapterPosition() + 1;
        // The reused views must show the new reason's own unchecked state, not the state of the
        // first row.
        assertFalse(check.isChecked());
        assertEquals(View.GONE, description.getVisibility());
        check.performClick();
        description.setText("other");
        feedback.findViewById(R.id.tv_send).performClick();
        waitFor(() -> api.find("POST", "/feedbacks") != null);
        // Both checked reasons are posted in list order, each with its own description.
        assertEquals("[{\"id\":1,\"name\":\"R1\",\"description\":\"first\"},{\"id\":" + id + ",\"name\":\"R" + id + "\",\"description\":\"other\"}]",
                api.find("POST", "/feedbacks").getBody().readUtf8());
    }

    @Test
    public void nothingCheckedSaysSoAndSendsNothing() {
        FeedbackActivity feedback = open();
        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_choose), ShadowToast.getTextOfLatestToast());
        assertNull(api.find("POST", "/feedbacks"));
        assertFalse(feedback.isFinishing());
    }
}
