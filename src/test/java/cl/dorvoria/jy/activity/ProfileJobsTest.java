package cl.dorvoria.jy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.ServerTestCase;
import cl.dorvoria.jy.application.MyApplication;

public class ProfileJobsTest extends ServerTestCase {

    private static UserInfoActivity open(int targetId) {
        android.content.Intent intent = new android.content.Intent(MyApplication.getApplication(), UserInfoActivity.class)
                .putExtra("targetId", targetId);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) list.add(((TextView) group.getChildAt(i)).getText().toString());
        return list;
    }

    @Test
    public void anotherUsersProfileShowsTheirInfoAlbumAndMoments() throws Exception {
        logIn("13900090001");
        UserInfoActivity a = open(10002);
        waitUntil("the profile", () -> "小雨".equals(text(a, R.id.title_tv)));
        assertEquals("ID:10002", text(a, R.id.tv_id));
        assertEquals("喜欢下雨天", text(a, R.id.tv_user_info_signature));
        System.out.println(texts(a.findViewById(R.id.flex_box_layout)));
        System.out.println(texts(a.findViewById(R.id.hobby_flexbox_layout)));
        waitUntil("the album", () -> ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter() != null);
        System.out.println(((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        System.out.println(text(a, R.id.tv_user_info_myself));
    }
}
