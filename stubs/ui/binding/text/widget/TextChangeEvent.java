// Stand-in for ui.binding.text (a renamed RxBinding 1.x, not served): the text-change event,
// built from the served RxBinding TextViewTextChangeEvent.
package ui.binding.text.widget;

import android.widget.TextView;

public class TextChangeEvent {
    private final TextView view;
    private final CharSequence text;

    TextChangeEvent(TextView view, CharSequence text) {
        this.view = view;
        this.text = text;
    }
}
