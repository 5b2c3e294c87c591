// Stand-in for the asset database helper library, which can't be had here: written from its caller.
package com.fstyle.library.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships in assets/databases/ under the database's name, copied into the
 * app's database folder on first use, then hands over to the framework helper.
 */
public class AssetSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        if (configuration.name != null) {
            copyIfMissing(configuration.context, configuration.name);
        }
        return delegate.create(configuration);
    }

    private static void copyIfMissing(Context context, String name) {
        File target = context.getDatabasePath(name);
        if (target.exists()) {
            return;
        }
        File tmp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("databases/" + name);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot copy the bundled database " + name, e);
        }
        if (!tmp.renameTo(target)) {
            throw new IllegalStateException("cannot rename " + tmp + " to " + target);
        }
    }
}
