package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
