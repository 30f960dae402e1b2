package com.obvelix.FuzhuReader.global;

/**
 * 主页面状态：another screen asks the main page to switch tabs when it comes back (state true,
 * id 0 = the shelf). The main page clears the state once it has acted on it.
 */
public class MainActivityState {

    private static boolean state;
    private static int id;

    public static boolean getState() {
        return state;
    }

    public static void setState(boolean state) {
        MainActivityState.state = state;
    }

    public static int getId() {
        return id;
    }

    public static void setId(int id) {
        MainActivityState.id = id;
    }
}
