package org.cyvitec.mychapterdb.client.view.chdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.cyvitec.mychapterdb.client.view.Session;
import org.cyvitec.mychapterdb.model.Chapters;
import org.junit.jupiter.api.Test;

class MyChaptersTitlesListModelTest
{
    @Test
    void listsTheTitlesOfTheSessionChapters()
    {
        Chapters chapters = new Chapters(true);
        chapters.getHeader().put("fre", "Le film");
        chapters.getHeader().put("eng", "The movie");
        Session.getInstance().setChapters(chapters);
        
        MyChaptersTitlesListModel model = new MyChaptersTitlesListModel();
        assertEquals(2, model.getSize());
        assertEquals("eng : The movie", model.getElementAt(0));
        assertEquals("fre : Le film", model.getElementAt(1));
        assertNull(model.getElementAt(2));
    }
}
