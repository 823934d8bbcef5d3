package com.solravia.core.http_client;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import org.junit.Test;

public class MultipartBodyTest {

    /** A stream part whose available() counts less than it holds is declared at the length sent. */
    @Test
    public void aStreamPartIsCountedAtTheLengthItSends() throws Exception {
        MultipartBody body = new MultipartBody();
        body.addStream("file", new SequenceInputStream(new ByteArrayInputStream("abc".getBytes()),
                new ByteArrayInputStream("def".getBytes())));
        InputStream sent = body.openStream();
        long count = 0;
        while (sent.read() != -1) {
            count++;
        }
        assertEquals(count, body.getLength());
    }
}
