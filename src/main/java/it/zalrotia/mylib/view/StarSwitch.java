package it.zalrotia.mylib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Toast;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.control.ListHelper;

/**
 * The favourites star of a document row: checked when the document is in the local list. Once a
 * document is set, a tap adds it to the list or removes it.
 */
public class StarSwitch extends CheckBox {

	{
		// Not focusable, so a list row holding the star still takes its own clicks.
		setFocusable(false);
	}

	public StarSwitch(Context context) {
		super(context);
	}

	public StarSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StarSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		setButtonDrawable(checked ? R.drawable.ic_star_on : R.drawable.ic_star_off);
		setContentDescription(getResources().getString(checked ? R.string.desc_nei_preferiti : R.string.desc_non_nei_preferiti));
	}

	/**
	 * Shows whether doc is in the local list and binds the tap to it. The click arrives after
	 * the toggle, so the new checked state says what to do; if the list refuses, the star goes
	 * back.
	 */
	public void setDocument(final Document doc, final MSActivity ctx) {
		setChecked(doc.getIdList() != null);
		setOnClickListener(v -> {
			ListHelper helper = new ListHelper(ctx);
			try {
				boolean done;
				if (isChecked())
					done = helper.addToList(doc, true);
				else
					done = helper.removeFromList(doc, true);
				if (done)
					Toast.makeText(ctx, isChecked() ? R.string.lists_added : R.string.lists_removed, Toast.LENGTH_SHORT).show();
				else
					setChecked(!isChecked());
			} finally {
				helper.close();
			}
		});
	}
}
