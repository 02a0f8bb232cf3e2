/*
 * Runs a greenDAO round trip on the VideoInfo table through the DbManager singleton: insert two
 * rows, read one back by name, rename it, then delete it. Each read after a write clears the DAO's
 * identity scope first, so the values come from the database rather than from cached objects.
 */
package com.miriria.base_self_innovate.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private VideoInfo byName(VideoInfoDao dao, String name) {
        // unique returns null when no row matches, which the asserts rely on after the rename and
        // the delete.
        return dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq(name)).unique();
    }

    @Test
    public void insertFindByNameUpdateDelete() {
        VideoInfoDao dao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
        VideoInfo video = new VideoInfo(null, 1700000000000L, "a.mp4", "/sdcard/a.mp4", 1);
        // A null id lets the database assign one, and insert writes it back into the entity.
        dao.insert(video);
        dao.insert(new VideoInfo(null, 1700000001000L, "b.mp4", "/sdcard/b.mp4", 0));
        assertNotNull(video.getId());

        // Without this the query would return the cached entity and prove nothing about what was
        // stored.
        dao.detachAll();
        VideoInfo found = byName(dao, "a.mp4");
        assertEquals(video.getId(), found.getId());
        assertEquals(1700000000000L, found.getCreateTime());
        assertEquals("/sdcard/a.mp4", found.getVideoPath());
        assertEquals(1, found.getSource());

        found.setVideoName("c.mp4");
        found.setVideoPath("/sdcard/c.mp4");
        dao.update(found);
        dao.detachAll();
        assertNull(byName(dao, "a.mp4"));
        assertEquals("/sdcard/c.mp4", byName(dao, "c.mp4").getVideoPath());

        dao.delete(found);
        assertNull(byName(dao, "c.mp4"));
        // Only the b.mp4 row should remain.
        assertEquals(1, dao.count());
    }
}
