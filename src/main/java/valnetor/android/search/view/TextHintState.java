package valnetor.android.search.view;

/**
 * What the hint of an {@link AutoHintLayout} shows: the current hint, the one it replaces while
 * the change animates, the animation's progress and whether the hint shows at all.
 */
class TextHintState {
    String current = "";
    String previous = "";
    float fraction = 1f;
    boolean visible = true;
}
