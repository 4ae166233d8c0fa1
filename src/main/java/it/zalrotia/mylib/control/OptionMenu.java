/*
 * Builds the options menu for whichever screen is showing, and acts on the item the user picks.
 * create picks a list of item ids from the activity's class, then adds the items in that order.
 * Most items are skipped when their module is off in Profile; EXIT and MAPTYPES are always added.
 * selection maps a clicked item id back to an action using the same int constants, so these
 * constants serve both as menu item ids and as switch labels.
 */
package it.zalrotia.mylib.control;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.google.zxing.integration.android.IntentIntegrator;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.AFavorites;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.activities.APreferences;
import it.zalrotia.mylib.activities.ASearchResult;
import it.zalrotia.mylib.activities.AUserPanel;
import it.zalrotia.mylib.activities.document.ADoc;
import it.zalrotia.mylib.activities.localization.ALocMapView;

import java.util.Arrays;
import java.util.Collections;

public class OptionMenu
{

    /**
     * Each constant is passed to Menu.add as the item id and matched again in selection; the
     * values must stay distinct or two items would be confused.
     */
    public static final int BARCODE = 2;
    public static final int EXIT = 8;

    public static final int SEARCH = 1;
    public static final int FAVORITES = 3;
    public static final int USER = 10;
    public static final int SETTINGS = 4;
    public static final int MAPTYPES = 11;
    public static final int FAV_EMPTY = 5;
    public static final int FAV_ADD = 6;
    public static final int FAV_REMOVE = 7;
    public static final int LIBRARIES = 15;
    public static final int MAP_SATELLITE = 12;
    public static final int MAP_TRAFFIC = 13;
    public static final int MAP_STREETVIEW = 14;

    /**
     * The instanceof tests run top to bottom, so an activity that matches more than one class gets
     * the first matching branch. Returns true in every case, which an Android onCreateOptionsMenu
     * takes as "show the menu".
     */
    public static <T extends Activity> boolean create(Menu menu, Activity activity)
    {

        final int[] entries;

        if (activity instanceof AHome)
        {
            final int[] c2 = {
                    BARCODE, SETTINGS, USER,
                    EXIT
            };
            entries = c2;
        }
        else if (activity instanceof ASearchResult)
        {
            final int[] c3 = {
                    SEARCH, BARCODE, FAVORITES,
                    SETTINGS, USER, EXIT };
            entries = c3;
        }

        else if (activity instanceof AFavorites)
        {
            final int[] c4 = { FAV_EMPTY, SEARCH,
                    BARCODE, SETTINGS, USER, EXIT };
            entries = c4;
        }
        else if (activity instanceof APreferences)
        {
            final int[] c5 = { SEARCH, BARCODE,
                    FAVORITES, USER, EXIT };
            entries = c5;
        }
        else if (activity instanceof ADoc)
        {
            final int[] c6 = { FAV_ADD, FAV_REMOVE,
                    SEARCH, BARCODE, FAVORITES, SETTINGS, USER,
                    EXIT };
            entries = c6;
        }
        else if (activity instanceof AUserPanel)
        {
            // An empty list makes the loop add nothing, so the user panel shows no options even
            // though true is returned.
            final int[] c7 = {

            };
            entries = c7;
        }
        else if (activity instanceof ALocMapView)
        {
            // The map screen gets only the map-type submenu and none of the shared navigation
            // items.
            final int[] c8 = { MAPTYPES };
            entries = c8;
        }
        else
        {
            // Any activity not tested above, for example one of the map's sibling screens, gets
            // this general navigation list.
            final int[] c9 = { SEARCH, BARCODE, FAVORITES, SETTINGS, USER, EXIT };
            entries = c9;
        }

        // Items are added in array order. Each add passes a category constant as the order value,
        // and Android groups items by those category bits. The FAV_* entries use
        // CATEGORY_ALTERNATIVE, so they land in a different group from the CATEGORY_SECONDARY
        // items no matter where they sit in the array.
        for (int menuEntry : entries)
        {
            switch (menuEntry)
            {
                case SEARCH:
                    // When the module is off, the item is left out entirely rather than disabled,
                    // so selection never receives its id.
                    if (Profile.isModActive(Profile.Module.SEARCH))
                    {
                        menu.add(0, SEARCH, Menu.CATEGORY_SECONDARY, R.string.search_text).setIcon(R.drawable.ic_search_white);
                    }
                    break;
                case BARCODE:
                    if (Profile.isModActive(Profile.Module.BARCODE))
                    {
                        menu.add(0, BARCODE, Menu.CATEGORY_SECONDARY, R.string.barcode_text).setIcon(R.drawable.ic_barcode_white);
                    }
                    break;
                case FAVORITES:
                    if (Profile.isModActive(Profile.Module.FAVORITES))
                    {
                        menu.add(0, FAVORITES, Menu.CATEGORY_SECONDARY, R.string.lists_text).setIcon(R.drawable.ic_star_white);
                    }
                    break;
                case USER:
                    // The USER item is gated by the READERSITUATION module, not by a module named
                    // USER.
                    if (Profile.isModActive(Profile.Module.READERSITUATION))
                    {
                        menu.add(0, USER, Menu.CATEGORY_SECONDARY, R.string.reader_title).setIcon(R.drawable.ic_user_white);
                    }
                    break;
                case SETTINGS:
                    if (Profile.isModActive(Profile.Module.SETTINGS))
                    {
                        menu.add(0, SETTINGS, Menu.CATEGORY_SECONDARY, R.string.settings_text).setIcon(R.drawable.ic_preferences_white);
                    }
                    break;
                case MAPTYPES:
                    // This adds a submenu with three fixed entries and no module check. selection
                    // handles none of MAPTYPES, MAP_SATELLITE, MAP_TRAFFIC or MAP_STREETVIEW, so
                    // the calling activity must act on them.
                    SubMenu s = menu.addSubMenu(0, MAPTYPES, Menu.CATEGORY_SECONDARY, R.string.mapmodes).setIcon(android.R.drawable.ic_menu_mapmode);
                    s.add(0, MAP_SATELLITE, Menu.CATEGORY_SECONDARY, R.string.maptypes_satellite);
                    s.add(0, MAP_TRAFFIC, Menu.CATEGORY_SECONDARY, R.string.maptypes_traffic);
                    s.add(0, MAP_STREETVIEW, Menu.CATEGORY_SECONDARY, R.string.maptypes_streetview);
                    break;
                // EXIT has no module gate, so every list that contains it always shows it.
                case EXIT:
                    menu.add(0, EXIT, Menu.CATEGORY_SECONDARY, R.string.exit_button).setIcon(R.drawable.ic_delete_white);
                    break;
                // The three list-editing items share the FAVORITES module gate with the FAVORITES
                // item itself.
                case FAV_EMPTY:
                    if (Profile.isModActive(Profile.Module.FAVORITES))
                    {
                        menu.add(0, FAV_EMPTY, Menu.CATEGORY_ALTERNATIVE, R.string.lists_empty).setIcon(R.drawable.ic_trash_white);
                    }
                    break;
                case FAV_ADD:
                    if (Profile.isModActive(Profile.Module.FAVORITES))
                    {
                        menu.add(0, FAV_ADD, Menu.CATEGORY_ALTERNATIVE, R.string.lists_add).setIcon(R.drawable.ic_piu_white);
                    }
                    break;
                case FAV_REMOVE:
                    if (Profile.isModActive(Profile.Module.FAVORITES))
                    {
                        menu.add(0, FAV_REMOVE, Menu.CATEGORY_ALTERNATIVE, R.string.lists_remove).setIcon(R.drawable.ic_meno_white);
                    }
                    break;
                // Ids with no case here are ignored silently.
                default:
                    break;
            }
        }

        return true;

    }

    /**
     * Returns true when it handled the item and false otherwise. That covers the FAV_* and map
     * ids, which the activity must handle itself.
     */
    public static boolean selection(MenuItem item, Activity activity)
    {
        Intent intent;
        switch (item.getItemId())
        {

            case SEARCH:
                // This opens the activity's search UI rather than starting a new activity
                // directly.
                activity.onSearchRequested();
                return true;
            case BARCODE:
                // ZXing's IntentIntegrator starts an external scanner restricted to EAN-8 and
                // EAN-13. The scan result comes back through the calling activity's
                // onActivityResult, not through this method.
                IntentIntegrator its = new IntentIntegrator(activity);
                its.setPrompt(activity.getString(R.string.barcodeScanText));
                its.setDesiredBarcodeFormats(Collections.unmodifiableCollection(Arrays.asList("EAN_8", "EAN_13")));
                its.initiateScan();
                return true;

            case FAVORITES:
                intent = new Intent(activity, AFavorites.class);
                activity.startActivity(intent);
                return true;
            case SETTINGS:
                intent = new Intent(activity, APreferences.class);
                activity.startActivity(intent);
                return true;
            case USER:
                intent = new Intent(activity, AUserPanel.class);
                activity.startActivity(intent);
                return true;
            case EXIT:
                // finish closes only the current activity; earlier activities in the back stack
                // stay alive.
                activity.finish();
                return true;
        }

        // Unhandled ids report false so Android or the activity can process them further.
        return false;
    }

}
