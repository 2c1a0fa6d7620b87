/*
 * Shows a list of Feedback items as rows, each a check box labelled with the item's name and a
 * description field shown only while the box is checked. Check state and typed text are written
 * back into the Feedback objects themselves, so the list holds the form's state across scrolling
 * and recycling. Each holder keeps one text watcher for its whole life and a pointer to the item
 * it currently shows, which onBindViewHolder swaps. getListFeedback then reads the checked items
 * back for the caller.
 */
package de.blinkt.openvpn.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.annimon.stream.Stream;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.models.Feedback;

import java.util.ArrayList;
import java.util.List;

public class VpnFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so later changes to it or to its items
     * are seen here; the empty list is replaced in the constructor.
     */
    private List<Feedback> feedbacks = new ArrayList<>();
    private Context mContext;

    public VpnFeedbackAdapter(Context context, List<Feedback> list) {
        mContext = context;
        this.feedbacks = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Feedback feedback = feedbacks.get(position);
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        if (feedback != null) {
            recyclerViewHolder.mCheckBox.setText(feedback.getmName());
            // The lambda captures this position's item, so a recycled holder gets a new listener
            // pointing at the new item. It is set before the item's own check state, and the
            // description field follows the box.
            recyclerViewHolder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                recyclerViewHolder.mEdescription.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                feedback.setCheck(isChecked);
            });
            recyclerViewHolder.mCheckBox.setChecked(feedback.isCheck());
            // The row's one watcher writes to the item it shows, which takes its own text first.
            recyclerViewHolder.mFeedback = null;
            recyclerViewHolder.mEdescription.setText(feedback.getmDescription());
        }
        // Reattaches the watcher to this item only once its text is in place; for a null item it
        // stays null, so typing in that row is stored nowhere.
        recyclerViewHolder.mFeedback = feedback;
    }

    public List<Feedback> getListFeedback() {
        // Returns a new list of the checked items in display order; they are the same objects, so
        // their descriptions carry what was typed.
        return Stream.of(feedbacks).filter(Feedback::isCheck).toList();
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;
        private EditText mEdescription;
        /**
         * The item this row shows; the watcher reads it on every text change, so it must follow
         * the latest binding.
         */
        private Feedback mFeedback;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.cb_check);
            mEdescription = itemView.findViewById(R.id.ed_description);
            mEdescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Null while a bind is setting the text, or for a null item, so those changes
                    // are not stored.
                    if (mFeedback != null) {
                        mFeedback.setmDescription(charSequence.toString());
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }


}
