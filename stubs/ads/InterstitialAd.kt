// Stand-in for the interstitial ad network, which is not rebuilt here: it has no ad to show and reports the ad closed at once.
package ads

object InterstitialAd {
    fun show(onClosed: () -> Unit) = onClosed()
}
