/*
 * Lists the comments of the shared document and lets the user act on each one. Modifiable comments
 * can be edited, which opens ACommentInsert pre-filled, or deleted. Other comments can be
 * reported. Delete and report ask for confirmation and then run AzioniCommento, which sends the
 * action to the server under a progress dialog. On success that task removes the comment from the
 * static doc and finishes the activity held by MSActivity's weak reference. The adapter drops the
 * comment from its own list as soon as the user confirms, before the server answers.
 */
package it.zalrotia.mylib.activities.document;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ACommentInsert;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Comment;
import it.zalrotia.mylib.bean.Document;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;

import java.util.List;

public class ADocComment extends ADoc {

	/**
	 * Takes three params in this order: the calling Activity, the Comment, and one of the action
	 * codes ELIMINA, SEGNALA or MODIFICA.
	 */
	public class AzioniCommento extends AsyncTask<Object, Void, Object[]> {

		Dialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(ADocComment.this, "",
					getString(R.string.slWait), true, false);
		}

		@Override
		protected Object[] doInBackground(Object... params) {

			Activity ac = (Activity) params[0];
			Comment acm = (Comment) params[1];
			String stringParam = (String) params[2];
			Uri.Builder builder = new Uri.Builder();
			// Delete and modify need stored credentials and fail at once when Credentials.get
			// returns false; a report is sent without credentials, and any other code adds no "ac"
			// parameter.
			if (stringParam.equals(ADocComment.ELIMINA)) {
				if (!Credentials.get(builder))
					return null;
				builder.appendQueryParameter("ac", "remCommento");
			} else if (stringParam.equals(ADocComment.SEGNALA)) {
				builder.appendQueryParameter("ac", "segCommento");
			} else if (stringParam.equals(ADocComment.MODIFICA)) {
				if (!Credentials.get(builder))
					return null;
				builder.appendQueryParameter("ac", "modCommento");
			}

			// The server identifies the comment only by its id, so getId must not be null.
			builder.appendQueryParameter("id", acm.getId().toString());
			Response r = Interactor.getNewSSL(builder, ADocComment.this);
			if (r == null || r instanceof KOResponse)
				return null;
			// The params come back unchanged so onPostExecute can read the activity and the
			// comment again.
			return params;
		}

		@Override
		protected void onPostExecute(Object... Param) {

			// The dialog is dismissed before branching so it never stays on screen after either
			// outcome.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			super.onPostExecute(Param);
			// Null means missing credentials, no response, or a KOResponse, and all three show the
			// same generic error.
			if (Param == null) {
				Talk.alert((Activity) MSActivity.getWActivity().get(),
						R.string.genericError);
				return;
			}
			Activity ac = (Activity) Param[0];
			Comment ml = (Comment) Param[1];
			// The comment is removed from the shared document for every action, reports included,
			// so later screens no longer show it.
			Document d = getDoc();
			d.removeComment(ml);
			ADoc.setDoc(d);
			Talk.lToast((Activity) MSActivity.getWActivity().get(),
					getString(R.string.operazione_eseguita));
			// get() may give null or an activity that is already gone; the resulting exception is
			// only printed.
			try {
				Activity a = (Activity) getWActivity().get();
				a.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Shows the comment list it was given and removes entries from that same list when the user
	 * confirms a delete or report.
	 */
	private class CommentAdapter extends
			RecyclerView.Adapter<CommentAdapter.ViewHolder> {
		private List<Comment> comments;

		public CommentAdapter(List<Comment> comments) {
			this.comments = comments;
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View itemView) {
				super(itemView);
			}
		}

		/**
		 * Holds the views of one comment_item row; a new one is built at every bind and stored as
		 * the row's tag.
		 */
		private class Cache {
			public RatingBar rating;
			public TextView commentCD;
			public TextView commentDS;
			public ImageButton commentDelete;
			public ImageButton commentMark;
			public ImageButton commentEdit;

			public Cache(View ultimoComm) {
				super();
				this.rating = ultimoComm.<RatingBar> findViewById(R.id.commentRatingBar);
				this.commentCD = ultimoComm.<TextView> findViewById(R.id.commentCD);
				this.commentDS = ultimoComm.<TextView> findViewById(R.id.commentDS);
				this.commentDelete = ultimoComm.<ImageButton> findViewById(R.id.commentDelete);
				this.commentMark = ultimoComm.<ImageButton> findViewById(R.id.commentMark);
				this.commentEdit = ultimoComm.<ImageButton> findViewById(R.id.commentEdit);
			}

			public void populate(final Comment comment) {
				// A null rating hides the bar; otherwise the value is shown as a float, so a
				// rating of 4 shows as 4.0 stars.
				if (comment.getRating() != null) {
					Float f = (float) comment.getRating();
					this.rating.setRating(f);
					this.rating.setVisibility(View.VISIBLE);
				} else {
					this.rating.setVisibility(View.GONE);
				}
				// Title and body must be non-null, because isEmpty is called on them; an empty one
				// hides its text view.
				if (comment.getTitolo().isEmpty()) {
					this.commentCD.setVisibility(View.GONE);
				} else {
					this.commentCD.setText(comment.getTitolo());
					this.commentCD.setVisibility(View.VISIBLE);
				}
				if (comment.getCommento().isEmpty()) {
					this.commentDS.setVisibility(View.GONE);
				} else {
					this.commentDS.setText(comment.getCommento());
					this.commentDS.setVisibility(View.VISIBLE);
				}
				// The two button sets never show together: a modifiable comment gets delete and
				// edit, any other comment gets only report.
				if (comment.getModificabile()) {
					this.commentDelete.setVisibility(View.VISIBLE);
					this.commentEdit.setVisibility(View.VISIBLE);
					this.commentMark.setVisibility(View.GONE);
				} else {
					this.commentDelete.setVisibility(View.GONE);
					this.commentEdit.setVisibility(View.GONE);
					this.commentMark.setVisibility(View.VISIBLE);
				}
				// Editing sends no server action from here; it opens ACommentInsert with the
				// shared doc and the comment's rating, title and body.
				this.commentEdit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ADocComment.this,
								ACommentInsert.class);
						intent.putExtra("document", getDoc());
						intent.putExtra("rating", comment.getRating());
						intent.putExtra("title", comment.getTitolo());
						intent.putExtra("body", comment.getCommento());
						startActivity(intent);
						
					}
				});
				this.commentDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// On confirm the delete task starts and the row leaves the list at once;
						// the cancel action does nothing.
						Talk.alert(
								ADocComment.this,
								getResources().getString(
										R.string.elimina_commento),
								getResources().getString(
										R.string.comm_vuoi_eliminare),
								() -> {
									new AzioniCommento().execute(
											ADocComment.this, comment,
											ADocComment.ELIMINA);
									comments.remove(comment);
									notifyDataSetChanged();
								}, () -> {
												
								});
					}
				});
				this.commentMark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Talk.alert(
								ADocComment.this,
								getResources().getString(
										R.string.segnala_commento),
								getResources().getString(
										R.string.comm_vuoi_segnalare),
										() -> {
											new AzioniCommento().execute(
													ADocComment.this, comment,
													ADocComment.SEGNALA);
											comments.remove(comment);
											notifyDataSetChanged();
										}, () -> {
														
										});

					}
				});
			}
		}

		/**
		 * The row is inflated without a parent, so the root layout params of comment_item are not
		 * applied.
		 */
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View ultimoComm = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.comment_item, null);
			ViewHolder vh = new ViewHolder(ultimoComm);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			View ultimoComm = holder.itemView;
			ADocComment.CommentAdapter.Cache cache;
			cache = new ADocComment.CommentAdapter.Cache(ultimoComm);
			ultimoComm.setTag(cache);
			cache.populate(comments.get(position));
		}
		
		@Override
		public int getItemCount() {
			return comments.size();
		}
	}

	/**
	 * Action codes that doInBackground compares by equals to choose the server action.
	 */
	public static String ELIMINA = "del";

	public static String MODIFICA = "mod";

	public static String SEGNALA = "seg";

	CommentAdapter commentAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_comment);

	}

	/**
	 * Opens the insert screen for the shared document and closes this list, so it is rebuilt when
	 * the user comes back.
	 */
	public void doAggiungiCommento(View v) {
		Intent intent = new Intent(this, ACommentInsert.class);
		intent.putExtra("document", ADoc.getDoc());
		startActivity(intent);
		finish();
	}

	/**
	 * Returns RESULT_CANCELED with the shared document attached before going back.
	 */
	public void doClose(View v) {
		Intent intent = new Intent();
		intent.putExtra("document", ADoc.getDoc());
		setResult(Activity.RESULT_CANCELED, intent);
		onBackPressed();
	}

	@Override
	protected void onDocumentRetrieval(Document d) {
		List<Comment> comments = d.getComment();
		// A document with no comments closes the screen right away.
		if (comments == null || comments.isEmpty()) {
			finish();
			return;
		}
		// The add button shows only when no comment is modifiable; with three comments of which
		// one is modifiable it stays hidden.
		FloatingActionButton fab = findView(R.id.fab);
		fab.setVisibility(View.GONE);
		boolean showRoll = false;
		for (Comment c : comments)
			if (c.getModificabile())
				showRoll = true;
		if (showRoll == false)
			fab.setVisibility(View.VISIBLE);

		RecyclerView rv = findView(R.id.commentList);
		rv.setAdapter(commentAdapter = new CommentAdapter(comments));
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setNestedScrollingEnabled(false);

	}

	@Override
	protected void onDocumentRetrievalFailure() {
		// On failure only a toast is shown and the screen stays open.
		Toast.makeText(this, getString(R.string.docError), Toast.LENGTH_LONG)
				.show();
	}

}
