/*
 * Lists the user's status entries from the "INFO_UTE" array of a JSON object, one RecyclerView row
 * each. A row shows the library by the description the profile gives its code, or by the raw code
 * when there is none, next to the status text. The array is read once in the constructor, and
 * counting and binding read straight from it.
 */
package it.zalrotia.mylib.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.InfouteItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's status in each library, one row per entry of the "INFO_UTE" array: the library code
 * "BIB" (shown by its description) and the status text "STATO".
 */
public class DInfoUte extends RecyclerView.Adapter<DInfoUte.ViewHolder> {
    private final JSONArray infoUte;
    private final MSActivity activity;

    public DInfoUte(JSONObject suspended, MSActivity activity) {
        JSONArray a = suspended.optJSONArray("INFO_UTE");
        // optJSONArray returns null when the key is absent or not an array; the empty array then
        // makes getItemCount return 0 instead of failing.
        this.infoUte = a != null ? a : new JSONArray();
        this.activity = activity;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InfouteItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject item = infoUte.optJSONObject(position);
        if (item == null)
            return;
        String cd = item.optString("BIB");
        String ds = Profile.getLocDs(cd);
        // When Profile.getLocDs gives null or blank text, the raw "BIB" code is shown in place of
        // a name.
        holder.binding.biblioName.setText(Strings.isNotBlank(ds) ? ds : cd);
        holder.binding.biblioStatus.setText(item.optString("STATO"));
    }

    @Override
    public int getItemCount() {
        return infoUte.length();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final InfouteItemBinding binding;

        ViewHolder(InfouteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
