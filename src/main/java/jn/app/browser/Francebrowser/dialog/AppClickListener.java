/*
 * Click handler bound to one page of a SuggestedAppAdapter; when clicked it looks up the app at
 * its stored position in the adapter's list.
 */
package jn.app.browser.Francebrowser.dialog;

import android.view.View;

import jn.app.browser.Francebrowser.ads.AdClickHandler;

class AppClickListener implements View.OnClickListener {

    final SuggestedAppAdapter adapter;
    final int position;

    AppClickListener(SuggestedAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A non-empty package name wins and opens the store page; a null or empty one falls back
        // to the app's stored store URL.
        if (adapter.apps.get(position).packageName != null && adapter.apps.get(position).packageName.length() > 0)
            AdClickHandler.openStore(adapter.activity, adapter.apps.get(position).packageName);
        else
            AdClickHandler.openLink(adapter.activity, adapter.apps.get(position).storeUrl);
    }
}
