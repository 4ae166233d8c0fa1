/*
 * Shows the movements of one location group (the "MOV" JSON array) as list cards, parsing each
 * entry into a Movement when it is bound. onBindViewHolder uses the movement type code and the
 * prorogabile, cancellabile and riceb flags to choose which dates, inter-library fields, download
 * or listen link and action button to show. Each action is confirmed first, through Talk.alert or
 * callContextMenu, and then runs one of three AsyncTasks that call InteractorMov off the main
 * thread. On success the task either restarts AMovements and finishes the current activity, or
 * only invalidates the list.
 */
package it.zalrotia.mylib.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ADettAudioLibro;
import it.zalrotia.mylib.activities.AMovements;
import it.zalrotia.mylib.activities.document.ADocSummary;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Movement;
import it.zalrotia.mylib.bean.MovementType;
import it.zalrotia.mylib.bean.parsers.MovementParser;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.InteractorMov;
import it.zalrotia.mylib.util.Downloader;
import it.zalrotia.mylib.util.GetMLOLToken;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DMovement extends RecyclerView.Adapter<DMovement.ViewHolder> {
    /**
     * Read from the group's "MOV" key; getItemCount calls length() on it, so each group handed to
     * this adapter needs that array.
     */
    private final JSONArray movsArray;
    private final MSActivity activity;
    private final JSONObject locGroup;
    private final String locCD;
    private final RecyclerView recycler;
    private LayoutInflater inflater;
    /**
     * Request code passed to requestPermissions so the permission result for storage can be
     * recognised.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private String locID;
    /**
     * Row views are looked up again and overwritten on every bind, so after a bind these fields
     * point to the last bound row; click listeners created during a bind capture the Movement, not
     * these fields.
     */
    private ImageView image;
    private TextView title;
    private TextView author;
    private TextView beginDateLabel;
    private TextView beginDate;
    private TextView endDateLabel;
    private TextView endDate;
    private RelativeLayout container;
    private TextView download;
    private TextView puntoprestitoLabel;
    private TextView puntoprestito;
    private TextView puntoprestitoStato;
    private TextView puntoprestitoConsegna;
    private TextView pulsante;

    private TextView puntoprestitoRitiro;
    private ViewGroup illGroup;
    private TextView illLoc;
    private TextView illTp;
    private TextView illLocLabel;
    private TextView illStatus;

    /**
     * The activity comes from MSActivity's weak reference when the adapter is built, so it must be
     * created while that activity is alive; it is later used for strings, dialogs and starting
     * activities.
     */
    public DMovement(JSONObject locGroup, String locCD, RecyclerView recyclerView){
        this.locGroup = locGroup;
        this.locCD = locCD;
        this.recycler = recyclerView;
        this.movsArray = locGroup.optJSONArray("MOV");
        this.activity = (MSActivity)MSActivity.getWActivity().get();
    }


    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.movsArray.length();
    }


    @Override
    public void onBindViewHolder(
            @NonNull ViewHolder holder,
            int position
    ) {
        // An empty JSON object is skipped and no field of the row is set.
        JSONObject object = movsArray.optJSONObject(position);
        if(object.length() == 0)
            return;
        Movement mov = MovementParser.getMovement(object);
        image = holder.itemView.findViewById(R.id.image);
        title = holder.itemView.findViewById(R.id.title);
        author = holder.itemView.findViewById(R.id.author);
        beginDateLabel = holder.itemView.findViewById(R.id.beginDateLabel);
        beginDate = holder.itemView.findViewById(R.id.beginDate);
        endDateLabel = holder.itemView.findViewById(R.id.endDateLabel);
        endDate = holder.itemView.findViewById(R.id.endDate);
        container = holder.itemView.findViewById(R.id.container);
        download = holder.itemView.findViewById(R.id.download);
        puntoprestitoLabel = holder.itemView.findViewById(R.id.puntoprestitoLabel);
        puntoprestito = holder.itemView.findViewById(R.id.puntoprestito);
        puntoprestitoStato = holder.itemView.findViewById(R.id.puntoprestitoStato);
        puntoprestitoConsegna = holder.itemView.findViewById(R.id.puntoprestitoConsegna);
        puntoprestitoRitiro = holder.itemView.findViewById(R.id.puntoprestitoRitiro);
        pulsante = holder.itemView.findViewById(R.id.pulsante);
        illGroup = holder.itemView.findViewById(R.id.illGroup);
        illLoc = holder.itemView.findViewById(R.id.illLoc);
        illTp = holder.itemView.findViewById(R.id.illType);
        illLocLabel = holder.itemView.findViewById(R.id.illLocLabel);

        illStatus = holder.itemView.findViewById(R.id.illStatus);
        String str = mov.getTitolo();
        title.setText(str);
        // Values are cleared as well as hidden because rows are recycled and would otherwise keep
        // the previous movement's text.
        if(Strings.isNotBlank(mov.getDataInizio())) {
            beginDateLabel.setVisibility(View.VISIBLE);
            beginDate.setText(mov.getDataInizio());
        } else {
            beginDateLabel.setVisibility(View.GONE);
            beginDate.setText(null);
        }
        if(Strings.isNotBlank(mov.getAutore())){
            author.setVisibility(View.VISIBLE);
            author.setText(mov.getAutore());
        } else {
            author.setVisibility(View.GONE);
            author.setText(null);
        }
        if(Strings.isNotBlank(mov.getDataFine())) {
            endDateLabel.setVisibility(View.VISIBLE);
            endDate.setText(mov.getDataFine());
            // The label resource is looked up by name from the type code, e.g. type "PB" gives
            // "slMovementEndDateLabel_PB", and an empty code gives "slMovementEndDateLabel"; if
            // the lookup is blank the label keeps the text it already had.
            String res = Strings.isNotBlank(mov.getCdTipoMovimento()) ? "slMovementEndDateLabel_" + mov.getCdTipoMovimento() : "slMovementEndDateLabel";
            String tmpstr = activity.getString(res);
            if(Strings.isNotBlank(tmpstr)){
                endDateLabel.setText(tmpstr);
            }

        } else {
            endDateLabel.setVisibility(View.GONE);
            endDate.setText(null);
        }
        // Inter-library and request types (ILL, RPS, RPL, RDS, RDL) show the block with location,
        // status and type descriptions. getCdTipoMovimento is dereferenced here, so every movement
        // needs a type code.
        if(mov.getCdTipoMovimento().equals(MovementType.TYPE.ILL.cd) || mov.getCdTipoMovimento().equals(MovementType.TYPE.RPS.cd) || mov.getCdTipoMovimento().equals(MovementType.TYPE.RPL.cd) || mov.getCdTipoMovimento().equals(MovementType.TYPE.RDS.cd) || mov.getCdTipoMovimento().equals(MovementType.TYPE.RDL.cd)){
            illGroup.setVisibility(View.VISIBLE);
            illLoc.setText(mov.getLocDS());
            illStatus.setText(mov.getDsStatoMovimento());
            illTp.setText(mov.getDsTipoMovimento());
        } else {
            illGroup.setVisibility(View.GONE);
        }
        // Both controls are reset on every bind so a recycled row does not keep the previous
        // movement's listener or visibility.
        download.setVisibility(View.GONE);
        download.setOnClickListener(null);
        pulsante.setVisibility(View.GONE);
        pulsante.setOnClickListener(null);
        // Every row of the "ML_" group gets a download link that asks GetMLOLToken for a token
        // using the document name. This check comes first, so "ML_" rows never reach the PB
        // branch.
        if(locCD.equals("ML_")){
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetMLOLToken getMLOLToken = new GetMLOLToken();
                    getMLOLToken.execute(mov.getNomeDocumento());
                }
            });
        } else if(mov.getCdTipoMovimento().equals(MovementType.TYPE.PB.cd)){
            // A PB movement with a download address shows a listen link when it has a non-empty
            // chapter list, and otherwise a link handled by DownloadListener.
            if(mov.getDownload() != null){
                ArrayList<?> cap = mov.getCapitoli();
                if(cap != null && !cap.isEmpty() && cap.size() > 0){
                    download.setText(R.string.ascolta);
                    download.setVisibility(View.VISIBLE);
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, ADettAudioLibro.class);
                            // The chapter list is passed as an extra to the audiobook detail
                            // screen.
                            intent.putExtra("capitoli", cap);
                            activity.startActivity(intent);
                        }
                    });
                    // Ends the bind early, so for audiobook rows the pickup point, action button
                    // and card click below are not set.
                    return;
                }else {
                    download.setVisibility(View.VISIBLE);
                    download.setOnClickListener(new DownloadListener(mov));
                }

            }
        }

        // Reservation and booking types (RPE, RPI, PRE) show the pickup point, resolved through
        // Profile.getLocDs, and the status, each prefixed with its label.
        if(mov.getCdTipoMovimento().equals(MovementType.TYPE.RPE.cd) || mov.getCdTipoMovimento().equals(MovementType.TYPE.RPI.cd) || mov.getCdTipoMovimento().equals(MovementType.TYPE.PRE.cd)){

            if(mov.getPuntoRitiro() != null && !mov.getPuntoRitiro().equals("")) {
                puntoprestitoRitiro.setText(MessageFormat.format("{0} {1}",
                        activity.getString(R.string.puntoprestitoRitiro),
                        Profile.getLocDs(mov.getPuntoRitiro())));
                puntoprestitoRitiro.setVisibility(View.VISIBLE);

            }
            if(mov.getDsStatoMovimento() != null && !mov.getDsStatoMovimento().isEmpty()){
                puntoprestitoStato.setText(MessageFormat.format("{0} {1}",
                        activity.getString(R.string.stato),
                        mov.getDsStatoMovimento()));
                puntoprestitoStato.setVisibility(View.VISIBLE);
            }
        }
        //pulsanti
        if(mov.isProrogabile()){
            pulsante.setText(R.string.slProroga);
            pulsante.setVisibility(View.VISIBLE);
        }else if(mov.isCancellabile()){
            if(mov.isRiceb())
                pulsante.setText(R.string.slRegistraOCancellaMov);
            else
                pulsante.setText(R.string.slCancellaMov);
            pulsante.setVisibility(View.VISIBLE);
        }else if(mov.isRiceb()){
            pulsante.setText(R.string.slRicebMov);
            pulsante.setVisibility(View.VISIBLE);
        }else if(mov.getMessaggio() != null){
            pulsante.setText(mov.getMessaggio());
            pulsante.setVisibility(View.VISIBLE);
        }

        // When a movement is both cancellable and requestable, the two actions are split over two
        // controls. The download link becomes a loan request that only refreshes the list
        // (startIntent false), and the button becomes a cancel action; each asks for confirmation
        // first.
        if(mov.isCancellabile() && mov.isRiceb()){
            download.setText(R.string.richiedi_prestito);
            download.setOnClickListener(
                    v -> Talk.alert((Activity) MSActivity.getWActivity().get(), R.string.richiedi_prestito, R.string.procedere_ric_prestito,
                            () -> new CallbackRichebTask(mov, v, false).execute()
                    )
            );
            pulsante.setText(R.string.slCancellaMov);
            pulsante.setVisibility(View.VISIBLE);
            pulsante.setOnClickListener(
                    v -> Talk.alert((Activity) MSActivity.getWActivity().get(), R.string.slCancellaMov, R.string.conferma_canc_definitiva,
                            () -> new CallbackRemoveTask(mov, v).execute()
                    )
            );
            download.setVisibility(View.VISIBLE);
        }else if(mov.isProrogabile() || mov.isCancellabile() || mov.isRiceb()) {
            holder.itemView.findViewById(R.id.pulsante).setOnClickListener((View v) ->
                            callContextMenu(mov, v)
            );
        }

        // Tapping the card opens the document summary by name; a blank name shows a toast instead.
        // getNomeDocumento must not return null.
        container.setOnClickListener(v -> {
            String docName = mov.getNomeDocumento();
            if(docName.isBlank()){
                Toast.makeText(activity, R.string.unvalid_doc_name, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, ADocSummary.class);
                intent.putExtra("docName", docName);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds a confirm dialog whose title follows the same precedence as the button label. The
     * positive branch runs cancel only when riceb is false and the loan request only when
     * cancellable is false; the both-true case never reaches here because onBindViewHolder gives
     * those rows direct listeners.
     */
    private void callContextMenu(Movement mov, View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        String title = mov.isProrogabile() ? activity.getString(R.string.slProrogaMov) : mov.isCancellabile() ? activity.getString(R.string.slCancellaMov) : mov.isRiceb() ? activity.getString(R.string.slRicebMov) : null;
        builder.setTitle(title);

        builder.setPositiveButton(R.string.slConfermaTitolo, (dialog, i) -> {
            if(mov.isProrogabile()){
                new CallbackProrogateTask(mov, v).execute();
            }else if(mov.isCancellabile() && !mov.isRiceb()){
                new CallbackRemoveTask(mov, v).execute();
            }else if(mov.isRiceb() && !mov.isCancellabile()){
                new CallbackRichebTask(mov, v, true).execute();
            }
            dialog.dismiss();
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();


    }

    /**
     * Extends the loan in the background; a null result means nothing changed on screen.
     */
    public class CallbackProrogateTask extends AsyncTask<Void, Void, String>{
        private final Movement mov;
        private final View view;

        public CallbackProrogateTask(Movement mov, View view) {
            super();
            this.mov = mov;
            this.view = view;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return InteractorMov.prorogate(mov, locID, locCD, activity);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s == null)
                return;

            // The clicked view's listener is removed before AMovements is started again and the
            // current activity is finished, so a second tap cannot start another request while the
            // list reloads.
            view.post(() -> {
                view.setOnClickListener(null);
                Intent intent = new Intent(activity, AMovements.class);
                activity.startActivity(intent);
                activity.finish();
                recycler.postInvalidate();
            });
        }
    }

    /**
     * Cancels the movement in the background through InteractorMov.remove; a false result leaves
     * the screen unchanged.
     */
    public class CallbackRemoveTask extends AsyncTask<Void, Void, Boolean>{
        private final Movement mov;
        private final View view;

        public CallbackRemoveTask(Movement mov, View view) {
            super();
            this.mov = mov;
            this.view = view;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return InteractorMov.remove(mov, locCD, activity);
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            if(!b)
                return;
            // On success the list screen is restarted the same way as after an extension.
            view.post(() -> {
                view.setOnClickListener(null);
                Intent intent = new Intent(activity, AMovements.class);
                activity.startActivity(intent);
                activity.finish();
                recycler.postInvalidate();
            });
        }
    }

    /**
     * Sends the loan request; startIntent is true when it comes from the context menu, which
     * restarts AMovements, and false when it comes from the combined row's link, which only clears
     * the listener and invalidates the list.
     */
    public class CallbackRichebTask extends AsyncTask<Void, Void, Boolean>{
        private final Movement mov;
        private final View view;
        private final boolean startIntent;

        public CallbackRichebTask(Movement mov, View view, boolean startIntent) {
            super();
            this.mov = mov;
            this.view = view;
            this.startIntent = startIntent;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return InteractorMov.richeb(mov, activity);
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            if(!b)
                return;
            if(startIntent) {
                view.post(() -> {
                    view.setOnClickListener(null);
                    Intent intent = new Intent(activity, AMovements.class);
                    activity.startActivity(intent);
                    activity.finish();
                    recycler.postInvalidate();
                });
            }else {
                view.post(() -> {
                    view.setOnClickListener(null);
                    recycler.postInvalidate();
                });
            }
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only the write permission is checked, but both read and write are requested. The answer
        // arrives later through the activity, so false means the caller must not start the
        // download now.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    /**
     * Opens the movement's download address with an ACTION_VIEW intent, then starts Downloader
     * with that address and the movement id only when the storage permission is already granted.
     */
    class DownloadListener implements View.OnClickListener {
        Movement mov;

        public DownloadListener(Movement mov){
            this.mov = mov;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mov.getDownload()));
            activity.startActivity(intent);
            if(verifyStoragePermissions(activity)){
                Downloader dld = new Downloader(false, activity);
                dld.execute(mov.getDownload(), mov.getIdMovimento());
            }else{
                verifyStoragePermissions(activity);
            }
        }
    }

    /**
     * Holds no view references; onBindViewHolder looks views up on the item view every time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View v){
            super(v);
        }
    }
}
