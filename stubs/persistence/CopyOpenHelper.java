// Stand-in for Room's SQLiteCopyOpenHelper (copies a prepackaged database file before first open).
package persistence;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public final class CopyOpenHelper implements SupportSQLiteOpenHelper {
    private final Context context;
    private final String copyFromAssetPath;
    private final File copyFromFile;
    public final int databaseVersion;
    private final SupportSQLiteOpenHelper delegate;
    private boolean verified;

    public CopyOpenHelper(Context context, String copyFromAssetPath, File copyFromFile, int databaseVersion,
            SupportSQLiteOpenHelper delegate) {
        this.context = context;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
        this.databaseVersion = databaseVersion;
        this.delegate = delegate;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public synchronized SupportSQLiteDatabase getWritableDatabase() {
        verify();
        return delegate.getWritableDatabase();
    }

    @Override
    public synchronized SupportSQLiteDatabase getReadableDatabase() {
        verify();
        return delegate.getReadableDatabase();
    }

    @Override
    public void close() {
        delegate.close();
        verified = false;
    }

    // Copies the prepackaged file once, when the database file does not exist yet.
    private void verify() {
        if (verified) return;
        verified = true;
        File target = context.getDatabasePath(getDatabaseName());
        // Room also opens an existing file to compare its version with databaseVersion and may
        // replace it; this returns whenever the file exists.
        if (target.exists()) return;
        target.getParentFile().mkdirs();
        try (InputStream in = copyFromAssetPath != null ? context.getAssets().open(copyFromAssetPath)
                : new FileInputStream(copyFromFile)) {
            // The copy goes straight to the database path; Room copies into a temporary file under
            // a copy lock, then renames it.
            Files.copy(in, target.toPath());
        } catch (IOException e) {
            throw new RuntimeException("Unable to copy database file.", e);
        }
    }
}
