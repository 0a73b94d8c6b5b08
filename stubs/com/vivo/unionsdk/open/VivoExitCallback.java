// Stand-in for the vivo union SDK (not served here): the answer to the exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}
