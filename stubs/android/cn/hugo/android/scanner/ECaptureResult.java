/*
 * Stand-in for the camera scanner module (cn.hugo.android.scanner; a device, not rebuilt): the
 * text a scan read, posted to EventBus with the FROM_TYPE the scanner was started with.
 */
package cn.hugo.android.scanner;

public class ECaptureResult {
    private final int type;
    private final String result;

    public ECaptureResult(int type, String result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
