package unnamed;

// Receiver of a Unity banner's state changes.
public interface AdStateListener {
    void onAdStateChanged(com.google.ads.mediation.unity.O0O0O0O.O0O0O0O00 state);
}
