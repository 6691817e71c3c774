// Stand-in for the i-mobile SDK (jp.co.imobile.android), which no registry serves.
package jp.co.imobile.android;

public class AdRequestResult {
    AdRequestResult() {
    }
}
