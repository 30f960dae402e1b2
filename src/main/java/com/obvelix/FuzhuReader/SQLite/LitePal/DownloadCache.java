package com.obvelix.FuzhuReader.SQLite.LitePal;

import org.litepal.crud.LitePalSupport;

/**
 * Download state model of the VIP chapter download service (Service.MyService), which holds one
 * but stores no fields in it.
 */
public class DownloadCache extends LitePalSupport {
}
