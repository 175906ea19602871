/*
 * Abstract action mode covering title, subtitle, custom view, menu and inflater, plus invalidate
 * and finish. WindowActionBar hands it to ModeCallback, and the context bar's close button is
 * bound to it.
 */
package modes;

import android.view.View;

import menu.SimpleMenu;

public abstract class ActionModeBase {

    /**
     * Stored hint for whether the title may be left out.
     */
    public boolean titleOptionalHint;

    public abstract ModeMenuInflater getMenuInflater();

    public abstract SimpleMenu getMenu();

    public abstract void invalidate();

    public abstract void finish();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void setTitle(CharSequence title);

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitle(int resId);

    public abstract void setTitleOptionalHint(boolean titleOptional);

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract View getCustomView();
}
