/*
 * Fetches a ticket or insurance PDF through PdfLoader, writes it to a file and hands it to an
 * external PDF viewer. onCreate initialises a single loader; the load itself is started with
 * forceLoad, once storage permission is held, from onCreate or onRequestPermissionsResult. Outside
 * insurance mode, a toolbar spinner switches between Russian and English and rebuilds the loader
 * for the new language. Results go through onLoadFinished to onPdfLoaded, then saveAndShowPdf and
 * openPdfViewer. When no viewer is installed, dialogs offer a store listing or close the screen.
 * The share item opens the document's URL instead.
 */
package ru.zenvinex.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import ru.zenvinex.R;
import ru.zenvinex.adapters.LanguageSpinnerAdapter;
import ru.zenvinex.booking.api.BookingUrls;
import ru.zenvinex.booking.model.pdf.PdfResponse;
import ru.zenvinex.booking.responses.BookingResult;
import ru.zenvinex.loaders.PdfLoader;

public class PdfReaderActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemSelectedListener {

    /**
     * The loader id. It must match across initLoader, destroyLoader, getLoader and the id check in
     * onPdfLoaded.
     */
    private static final int LOADER_CONTACT = 1020340;
    private FrameLayout progressContainer;
    /**
     * When true, no language spinner is added and the share item builds the insurance URL.
     */
    private boolean isInsurance;

    private PdfResponse pdfResponse;
    /**
     * Passed to PdfLoader when the loader is created. Only "rus" and "en" are assigned.
     */
    private String language;
    private Toolbar toolbar;
    private String token;
    /**
     * Stays null in insurance mode. isEnglishSelected guards against that.
     */
    protected Spinner languageSpinner;
    private final String googleDocsUrl = "https://docs.google.com";

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // LoaderCallbacks is implemented raw, so the result arrives as Object and is cast to the
        // pair PdfLoader produces.
        onPdfLoaded(loader, (Pair<BookingResult, Exception>) o);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_reader);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        token = getIntent().getStringExtra("token");
        isInsurance = getIntent().getBooleanExtra("isInsurance", false);
        progressContainer = (FrameLayout) findViewById(R.id.flProgressPdf);
        progressContainer.setVisibility(View.VISIBLE);

        // Must be set before initLoader, because onCreateLoader reads this field.
        language = "rus";

        // Creates the loader without starting it. The load begins only through forceLoad in
        // reloadPdf or onItemSelected.
        getSupportLoaderManager().initLoader(LOADER_CONTACT, null, this);

        if (!hasStoragePermission()) {
            // Request code 100 is the one handled in onRequestPermissionsResult. A granted result
            // there triggers reloadPdf.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            reloadPdf();
        }

        if (!isInsurance) {
            // Setting up the spinner applies an initial selection, which can run onItemSelected
            // and rebuild the loader with the locale's language.
            setupLanguageSpinner();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdf_reader, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_share:
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The ticket URL follows the spinner's language. The insurance URL is built the
                // same way regardless of language.
                if(isInsurance){
                    i.setData(Uri.parse(BookingUrls.buildInsuranceUrl(token, true)));
                }else{
                    i.setData(Uri.parse(BookingUrls.buildTicketUrl(token, isEnglishSelected())));
                }
                startActivity(i);
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean isRussianLocale() {
        // Compares the ISO 639-2 three-letter code of the configured locale, so a Russian locale
        // gives "rus".
        return getResources().getConfiguration().locale.getISO3Language().equalsIgnoreCase("rus");
    }

    public boolean isEnglishSelected() {
        // False when no spinner exists, so insurance mode and the initial state count as not
        // English.
        return languageSpinner != null && languageSpinner.getSelectedItemId() == 1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 0 or 1 leaves the language unchanged, but the loader is still
        // rebuilt.
        progressContainer.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                language = "rus";
                break;
            case 1:
                language = "en";
                break;
        }

        // Destroying first is required because initLoader would otherwise reuse the existing
        // loader built with the old language. forceLoad then starts the new one once the
        // permission is held.
        getSupportLoaderManager().destroyLoader(LOADER_CONTACT);
        getSupportLoaderManager().initLoader(LOADER_CONTACT, null, this);
        if (hasStoragePermission()) {
            // Without permission, the rebuilt loader stays idle until the permission result calls
            // reloadPdf.
            getSupportLoaderManager().getLoader(LOADER_CONTACT).forceLoad();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public Loader<Pair<BookingResult, Exception>> onCreateLoader(int id, Bundle bundle) {
        // Only the known id gets a loader. The language and insurance flag are captured at
        // creation, which is why a language change needs a new loader.
        if (id == LOADER_CONTACT) {
            return new PdfLoader(this, token, language, isInsurance, true, null);
        }
        return null;
    }

    public void onPdfLoaded(Loader<Pair<BookingResult, Exception>> loader, Pair<BookingResult, Exception> pair) {
        // A null result is treated as a failed download: the user sees a toast and the screen
        // closes.
        if (pair.first == null) {
            Toast.makeText(this,getString(R.string.pdf_fail),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }else{
                if(loader.getId() == LOADER_CONTACT) {
                    pdfResponse = (PdfResponse) pair.first;
                    byte[] pdfRaw = pdfResponse.getPdfRaw();
                    // With external storage mounted, the file goes to the public Downloads tickets
                    // folder. Otherwise the fixed path is used and no directory is passed.
                    if(isExternalStorageMounted()){
                        saveAndShowPdf(null, pdfRaw, getTicketsDirectory());

                    }else{
                        saveAndShowPdf("data/data/ru.zenvinex/tickets/", pdfRaw, null);
                    }
                }
        }
    }

    public boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public File getTicketsDirectory() {
        // If creating the folder fails, only a toast is shown and the directory is still returned.
        // Opening the output file then fails and is reported by saveAndShowPdf.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tickets");
        if(!directory.exists()){
            if(!directory.mkdirs()){
                Toast.makeText(this,getString(R.string.directory_fail), Toast.LENGTH_SHORT).show();
            }
        }
        return directory;
    }
    public void saveAndShowPdf(String path, byte[] raw, File directory) {
        // The path is used only when it is non-null and no directory is given. Otherwise the
        // directory is used. File names include the current time in milliseconds, so repeated
        // loads create separate files instead of overwriting.
        try {
            final Date date = new Date();
            File pdfFile;
            if(path != null && directory == null){
                new File(path).mkdirs();
                pdfFile = new File(path, "ticket" + date.getTime() + ".pdf");
            }else{
                pdfFile = new File(directory, "ticket" + date.getTime() + ".pdf");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            // The finally block closes the stream even when writing throws. The exception then
            // reaches the catches below.
            try{
                fileOutputStream.write(raw);
            }finally{
                fileOutputStream.close();
            }
            // The progress overlay is hidden only after a successful write. Every failure path
            // finishes the activity instead.
            progressContainer.setVisibility(View.GONE);
            if(isExternalStorageReadable()){
                openPdfViewer(pdfFile);
            }else{
                Toast.makeText(this, getString(R.string.cant_read_from_extarnal_storage), Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.pdf_fail), Toast.LENGTH_SHORT).show();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.pdf_fail), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public boolean isExternalStorageReadable() {
        // A read-only mount counts as readable, unlike isExternalStorageMounted, which requires a
        // full mount.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    private void openPdfViewer(File pdfFile) {
        // Builds a file URI and lets any installed app that handles application/pdf open it.
        Uri path = Uri.fromFile(pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            // The message is formatted with the file's path so the user can still find the saved
            // document.
            String instructions = String.format(getResources().getString(R.string.pdf_no_app_info),pdfFile);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.no_pdf_app_found))
                    .setMessage(instructions)
                    .setPositiveButton("\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens a store listing for a PDF reader. If no store app can handle
                            // it, a second dialog offers only a way back, which closes this
                            // screen.
                            intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                dialogInterface.dismiss();
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(PdfReaderActivity.this);
                                builder1.setTitle(getString(R.string.no_market_app_found))
                                        .setPositiveButton(getString(R.string.returnBack), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = builder1.create();
                                alertDialog.show();
                                // The buttons are fetched after show(), since the dialog creates
                                // them then. The null check guards the styling.
                                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                if (positiveButton != null) {
                                    positiveButton.setTextColor(getResources().getColor(R.color.primary));
                                    positiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
                                }
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.returnBack), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(getResources().getColor(R.color.primary));
                positiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
                negativeButton.setTextColor(getResources().getColor(R.color.primary));
                negativeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
            }
        }
    }


    @Override
    public void onLoaderReset(Loader loader) {

    }

    private void setupLanguageSpinner() {
        // The spinner layout is inflated into the toolbar and found by id afterwards. The item
        // list comes from the spinner_items_pdf array, where position 0 is Russian and position 1
        // is English.
        View languageSelectorView = LayoutInflater.from(this).inflate(
                R.layout.toolbar_spinner, toolbar, false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        toolbar.addView(languageSelectorView, layoutParams);
        String[] languageSelectorMenu = getResources().getStringArray(R.array.spinner_items_pdf);
        LanguageSpinnerAdapter spinnerAdapter = new LanguageSpinnerAdapter(getApplicationContext(),
                languageSelectorMenu);
        languageSpinner = (Spinner) findViewById(R.id.toolbar_spinner);
        languageSpinner.setAdapter(spinnerAdapter);
        languageSpinner.setOnItemSelectedListener(this);

        // The initial selection follows the device locale: position 0 for a Russian locale,
        // otherwise position 1.
        languageSpinner.setSelection(isRussianLocale() ? 0 : 1);
    }

    private boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        return (Build.VERSION.SDK_INT < 23) ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED);
    }

    public void reloadPdf() {
        // Requires the loader to have been initialised already. onCreate does this before any call
        // here.
        getSupportLoaderManager().getLoader(LOADER_CONTACT).forceLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // An empty result array, which occurs when the request is interrupted, is treated
                // the same as a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permissions_error_not_granted), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                } else {
                    reloadPdf();
                    break;
                }
        }
    }
}
