// Stand-in for the Facebook Android SDK 3.x: com.facebook.Session, the signed-in user's session.
// Facebook sign-in is not rebuilt: the stand-in's LoginButton opens the one active session for a local user,
// and the session tells its callbacks of each change of state.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static Session activeSession;

    private SessionState state = SessionState.CREATED;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Signs in the one local user: the active session, made if there is none, opens. */
    public static Session openActiveSession() {
        if (activeSession == null) {
            activeSession = new Session();
        }
        activeSession.setState(SessionState.OPENED);
        return activeSession;
    }

    public final SessionState getState() {
        return state;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    final void setState(SessionState newState) {
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, null);
        }
    }
}
