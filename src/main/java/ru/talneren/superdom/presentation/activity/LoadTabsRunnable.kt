package ru.talneren.superdom.presentation.activity

// After the tabs of a place chosen in the place dialog are built: stops that row's progress and closes the dialog.
internal class LoadTabsRunnable(val callback: LoadTabsPostExecute) : Runnable {
    override fun run() {
        this.callback.mainActivity.selectPlaceDialog?.notifyItemChanged(this.callback.dialogPos, false);
        this.callback.dialog?.dismiss();
    }
}
