/*
 * Fragment that shows a second about text with three contact buttons, built the same way as
 * FrgAboutAtabat but on the frg_about_atieh layout, with its own phone number and web address. Its
 * email button writes to the same recipient with the same subject and body, and it catches a
 * missing mail app in the same way.
 */
package com.drarira.atabat1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class FrgAboutAtieh extends Fragment {
    ImageButton imgbtn_callatieh;
    ImageButton imgbtn_webatieh;
    ImageButton imgbtn_emailatieh;
    TextView tv_aboutContentatieh;
    public Utilsfont utils=Utilsfont.getInstance();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancState) {
        View view = inflater.inflate(R.layout.frg_about_atieh, container, false);
        imgbtn_callatieh = (ImageButton) view.findViewById(R.id.imgbtn_callatieh);
        imgbtn_emailatieh = (ImageButton) view.findViewById(R.id.imgbtn_emailatieh);
        imgbtn_webatieh = (ImageButton) view.findViewById(R.id.imgbtn_webatieh);
        // The id looked up here is tv_aboutContent, so frg_about_atieh must define that id; if it
        // doesn't, setyekanfont receives null.
        tv_aboutContentatieh=(TextView) view.findViewById(R.id.tv_aboutContent);
        utils.setyekanfont(tv_aboutContentatieh);

        imgbtn_callatieh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in; it needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02100000002 "));
                // The dialer shows the number but does not call it; the user still has to confirm.
                startActivity(intent);

            }
        });
        imgbtn_webatieh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.developer.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        imgbtn_emailatieh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the receivers to apps that declare they handle
                // email messages.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{
                        "info@developer.example"
                });
                i.putExtra(Intent.EXTRA_SUBJECT, "email from atabat application");
                i.putExtra(Intent.EXTRA_TEXT   , "متن شما");
                // The chooser makes the user pick a mail app; when no activity matches, the catch
                // below shows a short toast instead of letting the exception end the app.
                try {
                    startActivity(Intent.createChooser(i, "ارسال ایمیل"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "اپلیکیشن ای برای ارسال ایمیل یافت نشد", Toast.LENGTH_SHORT).show();
                }


            }
        });

        return view;
    }
}
