// Stand-in for the Sobot customer-service chat SDK: shows HTML text with clickable links in a link colour.
package com.sobot.chat.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

final class HtmlTextUtils {
    static void setHtmlText(TextView view, String html, int linkColorRes) {
        view.setText(html == null ? "" : Html.fromHtml(html.replace("\n", "<br/>")));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setLinkTextColor(view.getContext().getResources().getColor(linkColorRes));
    }
}
