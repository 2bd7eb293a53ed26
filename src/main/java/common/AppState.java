package common;

public class AppState {
    public static int currentMode;
}
