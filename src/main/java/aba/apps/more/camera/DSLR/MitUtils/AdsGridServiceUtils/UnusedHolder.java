package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

/**
 * Declares no fields or methods and holds no state.
 */
class UnusedHolder {
}
