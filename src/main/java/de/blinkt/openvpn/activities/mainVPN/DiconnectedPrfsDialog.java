/*
 * Builds a two-button alert whose confirm action goes to a listener that is set from outside.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.blinkt.openvpn.R;

/**
 * Asks before disconnecting; confirm calls disconnectVPN(), cancel only closes.
 */
public class DiconnectedPrfsDialog extends DialogFragment {
    private DiconnectedInterface diconnectedInterface;

    public interface DiconnectedInterface {
        void disconnectVPN();
    }

    /**
     * The listener is held only in this field and not in the dialog's arguments or saved state, so
     * each instance needs it set before the confirm button is tapped.
     */
    public void setUpDiconnectedInterface(DiconnectedInterface diconnectedInterface) {
        this.diconnectedInterface = diconnectedInterface;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.disconnect_ask)
                .setPositiveButton(R.string.disconnect, (dialog, which) -> diconnectedInterface.disconnectVPN())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
