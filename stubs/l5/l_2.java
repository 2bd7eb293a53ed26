// Stand-in for the Google Mobile Ads OnUserEarnedRewardListener (no ad SDK here).
package l5;

public interface l_2 {
    void a();
}
