package jp.pribevex.android.furoneko;

public final class BuildConfig {
    public final static boolean DEBUG = true; // デバッグオプション
}
