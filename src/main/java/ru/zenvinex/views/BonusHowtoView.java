/*
 * Builds a bonus explanation row from an inflated layout: a title, an amount shown as a percentage
 * or a bonus count, and a checkbox or infinity icon. A caller gets a fresh view with its builder
 * from builder(), chains setters that write straight into the child views, and takes the finished
 * view from done().
 */
package ru.zenvinex.views;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import ru.zenvinex.R;
import ru.zenvinex.activities.BaseActivity;

public class BonusHowtoView extends LinearLayout {

    private View infinityView;
    private View checkboxView;
    private TextView amountView;
    private TextView titleView;

    private BonusHowtoView(final Context context) {
        super(context);
        initViews();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        inflate(getContext(), R.layout.view_bonus_howto, this);
        titleView = (TextView) findViewById(R.id.bonus_howto_title);
        amountView = (TextView) findViewById(R.id.bonus_howto_amount);
        infinityView = findViewById(R.id.bonus_howto_infinity);
        checkboxView = findViewById(R.id.bonus_howto_checkbox);
    }

    /**
     * The inner builder is bound to the new view, so each builder call edits that view; the
     * private constructor makes this the only way to create one.
     */
    public static BonusHowtoBuilder builder(final Context context) {
        return new BonusHowtoView(context).new BonusHowtoBuilder();
    }

    public class BonusHowtoBuilder {
        private BonusHowtoBuilder() {}

        public BonusHowtoBuilder setTitle(@NonNull final String template) {
            titleView.setText(template);
            return this;
        }

        public BonusHowtoBuilder setLinkTitle(@NonNull final Context context,
                                              @NonNull final String template,
                                              @NonNull final String link,
                                              @NonNull final String url,
                                              final String account) {
            final StringBuilder sb = new StringBuilder();
            // Builds an anchor whose href is url plus an aid parameter and, when account is
            // non-null, an account_ parameter, each ending with a semicolon; the anchor text is
            // link, and the template takes it as its single format argument.
            sb.append("<a href=")
                    .append("\"").append(url).append("?aid=AFFILIATE_ID;")
                    .append(account == null ? "" : "account_" + account + ";")
                    .append("\"").append(">")
                    .append(link)
                    .append("</a>");
            final Spannable linkTitle = (Spannable) Html.fromHtml(String.format(template, sb.toString()));
            // Each URLSpan from the parsed HTML is swapped for URLSpanNoUnderLine over the same
            // range, keeping the link target but drawing it without underline.
            for(final URLSpan span : linkTitle.getSpans(0, linkTitle.length(), URLSpan.class)) {
                final int start = linkTitle.getSpanStart(span);
                final int end = linkTitle.getSpanEnd(span);
                linkTitle.removeSpan(span);
                linkTitle.setSpan(new URLSpanNoUnderLine(span.getURL()), start, end, 0);
            }
            titleView.setText(linkTitle);
            titleView.setLinksClickable(true);
            titleView.setLinkTextColor(getResources().getColor(R.color.primary));
            // LinkMovementMethod is what makes the spans react to taps.
            titleView.setMovementMethod(new LinkMovementMethod());
            // The click handler casts the context passed in to BaseActivity to log a tracking
            // event, so it must be one.
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((BaseActivity) context).trackEvent("Booking",
                                                        "Booking.com",
                                                        "FromBonusHowToFragment");
                }
            });
            return this;
        }

        public BonusHowtoBuilder setPercentAmount(final double amount) {
            // amount is a fraction: 0.125 becomes 12.5 and 0.25 becomes 25, with at most two
            // decimals and no trailing zeros.
            DecimalFormat df = new DecimalFormat("#.##");
            final String res = df.format(amount * 100);
            amountView.setText(res + getResources().getString(R.string.percent_sign));
            return this;
        }

        public BonusHowtoBuilder setBonusAmount(final int amount) {
            amountView.setText(amount + " " + getResources().getString(R.string.bonus_symbol));
            return this;
        }

        public BonusHowtoBuilder setCheckboxMode(final boolean selected) {
            // Icons are hidden with INVISIBLE, so they keep their layout space; false hides both
            // icons.
            if(selected) {
                checkboxView.setVisibility(VISIBLE);
                infinityView.setVisibility(INVISIBLE);
                return this;
            } else return hideIcons();
        }

        public BonusHowtoBuilder showInfinity() {
            infinityView.setVisibility(VISIBLE);
            checkboxView.setVisibility(INVISIBLE);
            return this;
        }

        public BonusHowtoBuilder hideIcons() {
            infinityView.setVisibility(INVISIBLE);
            checkboxView.setVisibility(INVISIBLE);
            return this;
        }

        public BonusHowtoView done() {
            return BonusHowtoView.this;
        }
    }

    /**
     * Keeps URLSpan's click and colour handling and only turns the underline off after the parent
     * has set up the paint.
     */
    public static class URLSpanNoUnderLine extends URLSpan {
        public URLSpanNoUnderLine(final String url) {
            super(url);
        }

        @Override
        public void updateDrawState(@NonNull final TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
