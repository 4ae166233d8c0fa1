package it.zalrotia.mylib.control;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Streams;
import it.zalrotia.mylib.base.MSApplication;
import it.zalrotia.mylib.bean.Comunicazioni;
import it.zalrotia.mylib.bean.ComunicazioniBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Holds the user's communications: in memory on the application (MSApplication.comunicazioni) and
 * on disk in the Kryo file "comunicazioni" of the cache directory, the same file AHome writes.
 */
public class ComunicazioniHelper {

    private static final String CACHE_FILE = "comunicazioni";

    /**
     * The in-memory list if there is one, otherwise the one read back from the cache file (kept in
     * memory from then on), otherwise null.
     */
    public static List<Comunicazioni> getComunicazioni() {
        MSApplication app = Profile.getApp();
        if (app.comunicazioni != null)
            return app.comunicazioni;

        File cacheFile = new File(app.getCacheDir(), CACHE_FILE);
        if (!cacheFile.isFile())
            return null;
        Input input = null;
        try {
            input = new Input(new FileInputStream(cacheFile));
            ComunicazioniBean bean = new Kryo().readObject(input, ComunicazioniBean.class);
            app.comunicazioni = bean.getComunicazioni();
            return app.comunicazioni;
        } catch (Exception e) {
            SLog.e("Error reading comunicazioni bean", e);
            return null;
        } finally {
            Streams.close(input);
        }
    }

    /**
     * Keeps the bean's list in memory and rewrites the cache file with the bean.
     */
    static void store(ComunicazioniBean bean) {
        MSApplication app = Profile.getApp();
        app.comunicazioni = bean.getComunicazioni();
        File cacheFile = new File(app.getCacheDir(), CACHE_FILE);
        Output output = null;
        try {
            output = new Output(new FileOutputStream(cacheFile));
            new Kryo().writeObject(output, bean);
        } catch (Exception e) {
            SLog.e("Error storing comunicazioni bean", e);
        } finally {
            Streams.close(output);
        }
    }
}
