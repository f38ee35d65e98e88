// Stand-in for ui.binding.text (a renamed RxBinding 1.x, not served): hands on to the served
// com.jakewharton.rxbinding RxTextView.textChangeEvents.
package ui.binding.text.widget;

import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;

public class TextChanges {
    public static Observable<TextChangeEvent> events(TextView view) {
        return RxTextView.textChangeEvents(view).map(e -> new TextChangeEvent(e.view(), e.text()));
    }
}
