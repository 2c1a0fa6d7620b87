// Stand-in for the VPN core's status hub: keeps the current level and connected profile and tells listeners.
package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String state = "NOPROCESS";
    private static String lastConnectedVpn;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static boolean isVPNActive() {
        return level == ConnectionStatus.LEVEL_CONNECTED;
    }

    public static String getLastConnectedVPNProfile() {
        return lastConnectedVpn;
    }

    public static void setConnectedVPN(String uuid) {
        lastConnectedVpn = uuid;
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static void updateStateString(String newState, String msg, int resId, ConnectionStatus newLevel) {
        state = newState;
        level = newLevel;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, msg, resId, level);
        }
    }

    public static void addStateListener(StateListener listener) {
        if (stateListeners.addIfAbsent(listener)) {
            listener.updateState(state, "", 0, level);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /** No tunnel moves bytes here, so a listener is told zero once. */
    public static void addByteCountListener(ByteCountListener listener) {
        listener.updateByteCount(0, 0, 0, 0);
    }

    /**
     * Empty body, since no listener is ever kept here; the real VpnStatus holds byte-count
     * listeners in a list and removes the given one.
     */
    public static void removeByteCountListener(ByteCountListener listener) {
    }
}
