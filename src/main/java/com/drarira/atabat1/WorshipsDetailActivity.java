/*
 * Shows one text entry (a supplication, a project description, or the falsafeh text) read from a
 * raw resource whose name is built from the intent extras "type", "worshipPosition" and
 * "position". onCreate only binds views and fonts and reads the extras, then starts asyncTask,
 * whose empty background step leads to onPostExecute on the UI thread, where the resource is
 * chosen and parsed. setContent2rang splits text on [ar:'...'] markers into plain and blue
 * centered TextViews; setContent splits on [image:'...'] markers, placing text in layoutRoot and
 * downscaled asset images in the image strip. Tapping a strip image opens FullScreenViewActivity
 * with the ordered image names collected while parsing.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarira.atabat1.com.drarira.atabat.helper.TouchImageView2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorshipsDetailActivity extends BaseActivity {
    /**
     * Site index mapped in onPostExecute to a resource name part: 0 karbala, 1 najaf, 2 samera, 3
     * kazemeyn, 4 kofeh for projects or no part for adeiyeh, 5 mosib, 6 balad; any other value
     * loads nothing.
     */
    Integer worshipPosition;
    /**
     * Row index appended as the final digits of the resource name, e.g. 3 gives "project_najaf3"
     * when worshipPosition is 1.
     */
    Integer rowPosition;
    String worshipTitle;
    String type;
    TextView tv_worshipTitle;
    TextView tv_content;
    LinearLayout layoutRoot;
    LinearLayout LinearParent_ScrollImage;
    LinearLayout layoutRootImage;
    LinearLayout Linear_bigImage;
    TouchImageView2 tochimage_projectimage;
    Typeface face;
    Typeface facetitle;
    String getimagenameaftersetcontent;
    /**
     * Count of image views added so far, which is also the index in listImgNameInPrj of the name
     * setContent has just appended.
     */
    int imageId = 0;
    /**
     * Image names in the order their [image:'...'] markers appear; addImageView reads it by
     * imageId and the strip's click handlers pass the whole list to FullScreenViewActivity.
     */
    ArrayList<String> listImgNameInPrj = new ArrayList<String>();
    ArrayList<Integer> ImageListforFullScreenActivity = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worships_detail);
        initview();
        type = getIntent().getStringExtra("type");
        face = Typeface
                .createFromAsset(getAssets(), "fonts/alhora.ttf");
        facetitle = Typeface
                .createFromAsset(getAssets(), "fonts/soltanadan.ttf");
        buildMenuNavigation();
        tv_content = (TextView) findViewById(R.id.tv_justify_WohorshipsContent);
        tv_worshipTitle = (TextView) findViewById(R.id.worships_title);
        tochimage_projectimage = (TouchImageView2) findViewById(R.id.tochimage_projectimage);
        layoutRoot = (LinearLayout) findViewById(R.id.ln_rootlayout);
        layoutRootImage = (LinearLayout) findViewById(R.id.Scroll_Linear_ProjetsPic);
        Linear_bigImage = (LinearLayout) findViewById(R.id.Linear_bigImage);
        LinearParent_ScrollImage = (LinearLayout) findViewById(R.id.LinearParent_ScrollImage);

        tv_content.setTypeface(face);
        tv_worshipTitle.setTypeface(facetitle);

        // Both positions default to 0 when the extra is absent, which selects the karbala resource
        // and row 0.
        rowPosition = getIntent().getIntExtra("position", 0);
        worshipPosition = getIntent().getIntExtra("worshipPosition", 0);
        worshipTitle = getIntent().getStringExtra("worshipsTitle");
        type = getIntent().getStringExtra("type");

        // The task does no background work; execute only defers content building to onPostExecute
        // on the UI thread. This catch covers exceptions thrown while starting the task, not
        // errors raised later inside onPostExecute.
        try {
            asyncTask as = new asyncTask();
            as.execute();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    "مجددا تلاش نمایید", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the enlarged image panel is showing, Back only hides it; otherwise the activity
        // closes with the left-to-right slide animation.
        if (Linear_bigImage.getVisibility() == View.VISIBLE) {
            Linear_bigImage.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter_from_left,
                    R.anim.exit_out_right);
        }
    }

    public class asyncTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Supplications hide the image strip and are parsed for Arabic markers. In case 4 type
            // is "adeiyeh" here, so the name is type plus row with no site part, e.g. "adeiyeh2".
            if (type.equals("adeiyeh")) {
                LinearParent_ScrollImage.setVisibility(View.GONE);

                switch (worshipPosition) {
                    case 0:
                        setContent2rang(type + "_karbala" + rowPosition,
                                worshipTitle);
                        break;
                    case 1:
                        setContent2rang(type + "_najaf" + rowPosition,
                                worshipTitle);
                        break;
                    case 2:
                        setContent2rang(type + "_samera" + rowPosition,
                                worshipTitle);
                        break;
                    case 3:
                        setContent2rang(type + "_kazemeyn" + rowPosition,
                                worshipTitle);
                        break;
                    case 4:
                        if (type.equals("project")) {
                            setContent2rang(type + "_kofeh" + rowPosition,
                                    worshipTitle);
                        } else if (type.equals("adeiyeh")) {
                            setContent2rang(type + rowPosition, worshipTitle);
                        }
                        break;
                    case 5:
                        setContent2rang(type + "_mosib" + rowPosition,
                                worshipTitle);
                        break;
                    case 6:
                        setContent2rang(type + "_balad" + rowPosition,
                                worshipTitle);
                        break;
                }
            } else if (type.equals("project")) {
                LinearParent_ScrollImage.setVisibility(View.VISIBLE);
                switch (worshipPosition) {
                    case 0:
                        setContent(type + "_karbala" + rowPosition, worshipTitle);
                        break;
                    case 1:
                        setContent(type + "_najaf" + rowPosition, worshipTitle);
                        break;
                    case 2:
                        setContent(type + "_samera" + rowPosition, worshipTitle);
                        break;
                    case 3:
                        setContent(type + "_kazemeyn" + rowPosition,
                                worshipTitle);
                        break;
                    case 4:
                        if (type.equals("project")) {
                            setContent(type + "_kofeh" + rowPosition,
                                    worshipTitle);
                        } else if (type.equals("adeiyeh")) {
                            setContent(type + rowPosition, worshipTitle);
                        }
                        break;
                    case 5:
                        setContent(type + "_mosib" + rowPosition, worshipTitle);
                        break;
                    case 6:
                        setContent(type + "_balad" + rowPosition, worshipTitle);
                        break;
                }

            } else if (type.equals("falsafeh")) {
                LinearParent_ScrollImage.setVisibility(View.GONE);
                setContent("falsafeh", getString(R.string.falsafeh));
            }

            // Listeners are attached only after the content is built, because the child count is
            // read here; children added later would get no handler. Child i is passed as position
            // i, and setContent appends names and their views in the same order, so it lines up
            // with listImgNameInPrj.
            LinearLayout layout = layoutRootImage;
            int count = layout.getChildCount();

            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                // Copied to a final local so each anonymous listener captures its own index.
                final int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = new Intent(
                                getApplicationContext(), FullScreenViewActivity.class);
                        mintent.putExtra("position", finalI);
                        mintent.putExtra("type", "ProjectActivity");
                        mintent.putExtra("offlineBigImageIdsString", listImgNameInPrj);
                        startActivity(mintent);
                        overridePendingTransition(R.anim.enter_from_left,
                                R.anim.exit_out_right);
                    }
                });
            }
        }

        /**
         * Returns null at once; onPostExecute does not use the result.
         */
        @Override
        protected String doInBackground(String... params) {

            return null;
        }
    }

    /**
     * Reads the raw resource named filename into a string, lays it out as Persian TextViews
     * interleaved with Arabic ones taken from [ar:'...'] markers, then sets the title. Example:
     * "A[ar:'B']C" gives Fa "A", Ar "B", Fa "C".
     */
    public void setContent2rang(String filename, String title) {
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier(filename, "raw",
                getPackageName());
        InputStream stream = getResources().openRawResource(resId);
        int fileLen = 0;
        try {
            // The buffer is sized by available() and filled by a single read call, so the string
            // holds whatever that one read returned.
            fileLen = stream.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] fileBuffer = new byte[fileLen];
        try {
            stream.read(fileBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Close the file
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded with the platform default charset.
        String content = new String(fileBuffer);

        // The lazy group stops at the first "']", so consecutive markers match separately; without
        // DOTALL a marker cannot span a line break.
        Pattern pattern = Pattern.compile("\\[ar:'(.*?)'\\]");
        Matcher matcher = pattern.matcher(content);

        String newContent;
        int lastIndex = 0;

        while (matcher.find()) {
            // The slice runs from the previous group's end (so it starts with that marker's "']")
            // to this group's start (so it ends with "[ar:'"); the two replace calls strip both,
            // and also any such sequence inside the text. An empty slice, such as before a marker
            // at the very start, still adds an empty TextView.
            newContent = content.substring(lastIndex, matcher.start(1))
                    .replace("[ar:'", "").replace("']", "");
            addTextViewFa(newContent);
            String myStringAr = content.substring(matcher.start(1),
                    matcher.end(1));
            addTextViewAr(myStringAr);
            // Set to the group end, just before the closing "']", which the next slice removes.
            lastIndex = matcher.end(1);
        }

        // Adds the text after the last marker, or the whole file when there is no marker.
        newContent = content.substring(lastIndex, content.length())
                .replace("[ar:'", "").replace("']", "");
        addTextViewFa(newContent);

        tv_worshipTitle.setText(title);
    }

    /**
     * Arabic segments: centered, blue, 22sp, in the alhora face loaded in onCreate.
     */
    private void addTextViewAr(String text) {
        TextView textView = new TextView(this);
        textView.setPadding(10, 10, 10, 10);
        textView.setText(text);
        textView.setTextSize(22);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLUE);
        textView.setTypeface(face);
        layoutRoot.addView(textView);
    }

    /**
     * Plain segments: centered for adeiyeh, right-aligned for project, default gravity for
     * falsafeh; line spacing is 2 extra pixels with a multiplier of 2.
     */
    private void addTextViewFa(String text) {
        TextView textView = new TextView(this);
        textView.setLineSpacing(2.0f, 2.0f);

        textView.setText(text);
        if (type.equals("adeiyeh")) {
            textView.setGravity(Gravity.CENTER);
        } else if (type.equals("project")) {
            textView.setGravity(Gravity.RIGHT);
        }
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        utilsFont.setkodakfont(textView);
        layoutRoot.addView(textView);
    }

    /**
     * Like setContent2rang but splits on [image:'...'] markers, and the title is set before
     * parsing. Each marker's name is appended to listImgNameInPrj and shown by addImageView; text
     * slices are cleaned the same way, e.g. "X[image:'a.jpg']Y" gives text "X", image pic/a.jpg,
     * text "Y".
     */
    public void setContent(String filename, String title) {
        int resId = getResources().getIdentifier(filename, "raw",
                getPackageName());
        InputStream stream = getResources().openRawResource(resId);
        int fileLen = 0;
        try {
            fileLen = stream.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] fileBuffer = new byte[fileLen];
        try {
            stream.read(fileBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Close the file
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = new String(fileBuffer);
        tv_worshipTitle.setText(title);

        Pattern pattern = Pattern.compile("\\[image:'(.*?)'\\]");
        Matcher matcher = pattern.matcher(content);

        String newContent;
        int lastIndex = 0;

        while (matcher.find()) {
            newContent = content.substring(lastIndex, matcher.start(1))
                    .replace("[image:'", "").replace("']", "");

            addTextViewFa(newContent);
            String imageName = content.substring(matcher.start(1),
                    matcher.end(1));
            // Must come before addImageView, which reads this entry back through imageId.
            listImgNameInPrj.add(imageName);
            addImageView(imageName);
            lastIndex = matcher.end(1);
        }

        newContent = content.substring(lastIndex, content.length()).replace(
                "[image:'", "").replace("']", "");
        addTextViewFa(newContent);
    }

    private void addImageView(String imageName) {
        ImageView imageView = new ImageView(this);

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.gravity = Gravity.CENTER;

        imageView.setLayoutParams(parms);
        Bitmap bitmap = getImageFromAssets("pic/" + imageName);
        imageView.setImageBitmap(bitmap);
        // imageId equals the number of names appended before this one, so get(imageId) returns
        // imageName; the list and the counter must grow together or this index runs out of range.
        imageView.setTag(listImgNameInPrj.get(imageId));
        imageId = imageId + 1;
        // Images go to the image strip, not layoutRoot, so text and pictures sit in separate
        // containers.
        layoutRootImage.addView(imageView);
    }

    /**
     * Loads assets/pic/<name> downsampled; returns null on an IOException, which leaves the
     * ImageView empty.
     */
    private Bitmap getImageFromAssets(String imageName) {
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = getApplicationContext().getAssets();
            InputStream stream = assetManager.open(imageName);
            // Decode at a quarter of the original size
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Each dimension is divided by 4, so a 2000x1200 image decodes to 500x300, a sixteenth
            // of the pixels.
            bmOptions.inSampleSize = 4;
            bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
