package ru.talneren.superdom.presentation.activity

import ru.talneren.superdom.data.http.items.BannerItem

// Shows the initial banner that came with the sections, unless the screen is closing.
internal class LoadTabsBannerRunnable(val callback: LoadTabsPostExecute, val bannerItem: BannerItem) : Runnable {
    override fun run() {
        if (!this.callback.mainActivity.isFinishing) {
            this.callback.mainActivity.initBannerDialog(this.bannerItem);
        }
    }
}
