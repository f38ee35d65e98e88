/*
 * Centered popup that asks the user to accept or decline the agreement. onCreate looks up the four
 * text views from the inflated layout: decline and accept report the choice to the
 * AgreementListener and close the popup, while the two link views navigate through ARouter to a
 * web page route carrying a URL. highlightLinks colours regex matches in a text and sets it on
 * protocol_tv.
 */
package com.calmeno.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.CenterPopupView;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.widget.PartTextClickSpan;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgreementPopup extends CenterPopupView {
  /**
   * Supplied at construction and called from the accept and decline handlers; a null listener
   * makes either tap throw NullPointerException.
   */
  AgreementListener listener;
  @BindView(R2.id.protocol_tv)
  TextView protocol_tv;
  @BindView(R2.id.tv_no)
  TextView tvNo;
  @BindView(R2.id.tv_ok)
  TextView tvOk;
  TextView tvPrivacyPolicy;
  TextView tvUserAgreement;

  public AgreementPopup(@NonNull Context context, AgreementListener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * Each entry of textLinks is compiled as a regular expression, so characters such as '.' or '('
   * are treated as pattern syntax. Every match gets a blue span; for example "A and A" with the
   * link "A" gets spans at 0–1 and 6–7.
   */
  private void highlightLinks(String text, String[] textLinks) {
    protocol_tv.setClickable(true);
    protocol_tv.setHighlightColor(Color.TRANSPARENT);
    // LinkMovementMethod is what dispatches taps to click spans, and the transparent highlight
    // hides the press colour on the tapped span.
    protocol_tv.setMovementMethod(LinkMovementMethod.getInstance());
    SpannableString ss = new SpannableString(text);
    for (int i = 0; i < textLinks.length; i++) {
      Pattern pattern = Pattern.compile(textLinks[i]);
      Matcher matcher = pattern.matcher(ss);
      // Each find() resumes after the previous match, so the loop ends once no further match
      // exists.
      while (true) {
        if (matcher.find()) {
          int start = matcher.start();
          int end = matcher.end();
          PartTextClickSpan span = new PartTextClickSpan(this.getResources().getColor(R.color.color_blue), false,
              new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
              });
          ss.setSpan(span, start, end, 33);
        } else
          break;
      }
    }
    protocol_tv.setText(ss);
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.module_agreement_popup;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // These views are looked up directly in the inflated popup content rather than through the
    // bound fields.
    TextView tv_no = (TextView) findViewById(R.id.tv_no);
    TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
    TextView tv_ysxy = (TextView) findViewById(R.id.tv_ysxy);
    TextView tv_syxy = (TextView) findViewById(R.id.tv_syxy);
    tv_no.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Decline reports (false, true) and accept reports (true, false); the popup is dismissed
        // after the listener returns.
        listener.onChoice(false, true);
        AgreementPopup.this.dismiss();
      }
    });
    tv_ok.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        listener.onChoice(true, false);
        AgreementPopup.this.dismiss();
      }
    });
    tv_ysxy.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Both link views use the same route and differ only in the URL extra.
        ARouter.getInstance().build("/web1/WebviewXieyi").withString(IntentKeys.url, AppConstants.PRIVACY_URL).navigation();
      }
    });
    tv_syxy.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ARouter.getInstance().build("/web1/WebviewXieyi").withString(IntentKeys.url, AppConstants.AGREEMENT_URL).navigation();
      }
    });

  }

  @Override
  protected void onShow() {
    super.onShow();
  }

  public interface AgreementListener {
    void onChoice(boolean isAgree, boolean isDisAgree);
  }
}
