package ir.altaza.kamelolzeyarat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
