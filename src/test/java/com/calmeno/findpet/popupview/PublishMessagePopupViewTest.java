package com.calmeno.findpet.popupview;

import static com.calmeno.findpet.FindPetTesting.addPet;
import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.testing.AppTesting;
import com.calmeno.findpet.R;
import com.calmeno.findpet.activity.FindPetDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The message popup: up to three images, each uploaded to the backend as soon as it is picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishMessagePopupViewTest {

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
    }

    @Test
    public void messagePopupUploadsItsImageAndSendsTheUploadedPath() throws Exception {
        logIn();
        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(addPet("2", "1", "1"))));
        String[] sent = new String[2];
        PublishMessagePopupView popup = new PublishMessagePopupView(detail, (text, ids) -> {
            sent[0] = text;
            sent[1] = ids;
        }, "", "");
        new com.lxj.xpopup.XPopup.Builder(detail).asCustom(popup).show();
        File image = File.createTempFile("clue", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageUploadBean bean = new ImageUploadBean(false, "0", image.getPath());
        popup.imageAdapter.imageList.add(bean);
        popup.uploadImage(image.getPath(), 0, bean);
        await(() -> bean.currentsrc != null);
        assertTrue(bean.currentsrc.startsWith("uploads/"));

        ((EditText) popupView(detail, R.id.feedback_ed)).setText("附近看到的");
        tap(popupView(detail, R.id.tv_send));
        assertEquals("附近看到的", sent[0]);
        assertEquals(bean.currentsrc, sent[1]);
        assertFalse(popup.isShow());
    }
}
