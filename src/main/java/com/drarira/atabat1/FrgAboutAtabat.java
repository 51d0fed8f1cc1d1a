/*
 * Fragment that shows an about text with three contact buttons. onCreateView inflates
 * frg_about_atabat, applies the Utilsfont font to the text and attaches three click handlers: one
 * passes a fixed phone number to the dialer, one opens a fixed web address, and one composes an
 * email through a chooser. Each intent is built only when its button is tapped.
 */
package com.drarira.atabat1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class FrgAboutAtabat extends Fragment {
    ImageButton imgbtn_callatabat;
    ImageButton imgbtn_webatabat;
    ImageButton imgbtn_emailatabat;
    Typeface yekan;
    Typeface SoltanadanFont;
    TextView tv_aboutContentatabat;
    ImageButton menu1;
    public Utilsfont utils=Utilsfont.getInstance();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is passed only so the layout parameters resolve.
        View view = inflater.inflate(R.layout.frg_about_atabat, container, false);
        imgbtn_callatabat = (ImageButton) view.findViewById(R.id.imgbtn_callatabat);
        imgbtn_emailatabat = (ImageButton) view.findViewById(R.id.imgbtn_emailatabat);
        imgbtn_webatabat = (ImageButton) view.findViewById(R.id.imgbtn_webatabat);
        tv_aboutContentatabat=(TextView) view.findViewById(R.id.tv_aboutContentatabat);

        
        // The font is set on the text view before the view is returned, so it shows in that font
        // from the start.
        utils.setyekanfont(tv_aboutContentatabat);

        imgbtn_callatabat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in; it needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02100000001"));
                startActivity(intent);

            }
        });
        imgbtn_webatabat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.organization.example";
                // ACTION_VIEW with an http URI goes to whichever installed app handles web links.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        imgbtn_emailatabat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the receivers to apps that declare they handle
                // email messages.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        "info@developer.example"
                });
                i.putExtra(Intent.EXTRA_SUBJECT, "email from atabat application");
                i.putExtra(Intent.EXTRA_TEXT, "متن شما");
                // createChooser asks the user to pick a mail app each time. If no activity can
                // take the intent, ActivityNotFoundException is caught, and a short toast replaces
                // the crash.
                try {
                    startActivity(Intent.createChooser(i, "ارسال ایمیل"));
                } catch (ActivityNotFoundException e) {
                    // cannot send email for some reason

                    Toast.makeText(getActivity(), "اپلیکیشن ای برای ارسال ایمیل یافت نشد", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }
}
