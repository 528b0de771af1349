/*
 * Builds, checks and serves the app's SQLite schema through Room. createOpenHelper hands
 * RoomOpenHelper a delegate that creates all tables and both views in a new file, drops them for a
 * destructive migration, and compares each one with the live file whenever it opens.
 * createInvalidationTracker maps each view to the table it reads, so a write to messages or Post
 * also reaches observers of vw_message or vw_post. clearAllTables empties every table in one
 * transaction. Each DAO accessor builds its implementation on the first call and reuses it
 * afterwards.
 */
package com.dalnetro.gabchat.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalnetro.gabchat.data.room.dao.BlockDao;
import com.dalnetro.gabchat.data.room.dao.ChatDao;
import com.dalnetro.gabchat.data.room.dao.CommentDao;
import com.dalnetro.gabchat.data.room.dao.CommentThreadDao;
import com.dalnetro.gabchat.data.room.dao.LocationDao;
import com.dalnetro.gabchat.data.room.dao.MessageDao;
import com.dalnetro.gabchat.data.room.dao.NicknameDao;
import com.dalnetro.gabchat.data.room.dao.NotificationPostDao;
import com.dalnetro.gabchat.data.room.dao.NotificationThreadDao;
import com.dalnetro.gabchat.data.room.dao.PendingChatDao;
import com.dalnetro.gabchat.data.room.dao.PostDao;
import com.dalnetro.gabchat.data.room.dao.PostTimelineDao;
import com.dalnetro.gabchat.data.room.dao.ProfileDao;
import com.dalnetro.gabchat.data.room.dao.ReplyDao;
import com.dalnetro.gabchat.data.room.dao.ReplyThreadDao;
import com.dalnetro.gabchat.data.room.dao.ReportDao;
import com.dalnetro.gabchat.data.room.dao.StickerDetailsDao;
import com.dalnetro.gabchat.data.room.dao.StickerUserDao;
import com.dalnetro.gabchat.data.room.dao.ThreadDao;
import com.dalnetro.gabchat.data.room.dao.UserDao;
import com.dalnetro.gabchat.data.room.dao.BlockDao_Impl;
import com.dalnetro.gabchat.data.room.dao.ChatDao_Impl;
import com.dalnetro.gabchat.data.room.dao.CommentDao_Impl;
import com.dalnetro.gabchat.data.room.dao.CommentThreadDao_Impl;
import com.dalnetro.gabchat.data.room.dao.LocationDao_Impl;
import com.dalnetro.gabchat.data.room.dao.MessageDao_Impl;
import com.dalnetro.gabchat.data.room.dao.NicknameDao_Impl;
import com.dalnetro.gabchat.data.room.dao.NotificationPostDao_Impl;
import com.dalnetro.gabchat.data.room.dao.NotificationThreadDao_Impl;
import com.dalnetro.gabchat.data.room.dao.PendingChatDao_Impl;
import com.dalnetro.gabchat.data.room.dao.PostDao_Impl;
import com.dalnetro.gabchat.data.room.dao.PostTimelineDao_Impl;
import com.dalnetro.gabchat.data.room.dao.ProfileDao_Impl;
import com.dalnetro.gabchat.data.room.dao.ReplyDao_Impl;
import com.dalnetro.gabchat.data.room.dao.ReplyThreadDao_Impl;
import com.dalnetro.gabchat.data.room.dao.ReportDao_Impl;
import com.dalnetro.gabchat.data.room.dao.StickerDetailsDao_Impl;
import com.dalnetro.gabchat.data.room.dao.StickerUserDao_Impl;
import com.dalnetro.gabchat.data.room.dao.ThreadDao_Impl;
import com.dalnetro.gabchat.data.room.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for AppDatabase, version 1. Every model that a DAO writes has a table, including the
 * ones AppDatabase lists as views (Thread, PostTimeline, Profile, Sticker, Message, PendingChat).
 * Two views serve the DAO queries that read them: vw_message over messages and vw_post over Post.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, inside its accessor's lock. volatile lets
  // the unlocked first check in the accessor see a reference that another thread has fully
  // published.
  private volatile ThreadDao _threadDao;

  private volatile PostDao _postDao;

  private volatile NicknameDao _nicknameDao;

  private volatile ProfileDao _profileDao;

  private volatile StickerUserDao _stickerUserDao;

  private volatile StickerDetailsDao _stickerDetailsDao;

  private volatile UserDao _userDao;

  private volatile NotificationThreadDao _notificationThreadDao;

  private volatile NotificationPostDao _notificationPostDao;

  private volatile CommentDao _commentDao;

  private volatile ReplyDao _replyDao;

  private volatile LocationDao _locationDao;

  private volatile ChatDao _chatDao;

  private volatile MessageDao _messageDao;

  private volatile CommentThreadDao _commentThreadDao;

  private volatile ReplyThreadDao _replyThreadDao;

  private volatile ReportDao _reportDao;

  private volatile PendingChatDao _pendingChatDao;

  private volatile PostTimelineDao _postTimelineDao;

  // The twenty DAO fields follow the order of the accessors below, while getRequiredTypeConverters
  // lists the same twenty DAOs alphabetically.
  private volatile BlockDao _blockDao;

  // Room calls this once while building the database. The helper it returns opens the file named
  // in config and drives the delegate's callbacks when the file is created, upgraded or opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version this delegate describes, and RoomOpenHelper compares it with the
    // version stored in the file. A new file goes through createAllTables and onCreate, and an
    // equal version is only validated and opened. A different version needs a migration path, or
    // falls back to dropAllTables and createAllTables when destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs only for a file with no schema yet, before onCreate. Every table statement, the
      // room_master_table one included, carries IF NOT EXISTS. The two CREATE VIEW statements do
      // not, so they expect neither view to exist yet.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // ItemSticker keeps its entity's class name as the table name, as Sticker and Post do; the
        // other nineteen tables use lowercase, mostly plural names. Its four columns match the
        // four the validator expects, and only id is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemSticker` (`id` TEXT NOT NULL, `stickerId` TEXT, `name` TEXT, `link` TEXT, PRIMARY KEY(`id`))");
        // users is keyed by _id, not id. Its INTEGER columns status, gender, age, coins and
        // premiumCode are NOT NULL, while every TEXT column but the key may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`_id` TEXT NOT NULL, `status` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `premiumId` TEXT, `premiumCode` INTEGER NOT NULL, `premiumValid` TEXT, `nicknameId` TEXT, `nicknameName` TEXT, `firebaseId` TEXT, `username` TEXT, `locationId` TEXT, `locationName` TEXT, `profileId` TEXT, `profileName` TEXT, `expires` TEXT, PRIMARY KEY(`_id`))");
        // Of these thirteen columns only the key id and the INTEGER prangko are NOT NULL. uid,
        // uidUser, stickerId and stickerUid are separate nullable TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_user` (`id` TEXT NOT NULL, `uid` TEXT, `uidUser` TEXT, `transactionId` TEXT, `authorId` TEXT, `stickerId` TEXT, `stickerUid` TEXT, `name` TEXT, `description` TEXT, `preview` TEXT, `date` TEXT, `updateAt` TEXT, `prangko` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // sticker_details is keyed by _id. Whatever the entity keeps under items is stored as one
        // TEXT value per row. Compared with Sticker, it adds authorEmail, alreadyBought and items.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_details` (`_id` TEXT NOT NULL, `uid` TEXT, `name` TEXT, `authorId` TEXT, `authorName` TEXT, `authorEmail` TEXT, `price` INTEGER NOT NULL, `fakePrice` INTEGER NOT NULL, `buyTime` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `description` TEXT, `preview` TEXT, `alreadyBought` INTEGER NOT NULL, `items` TEXT, PRIMARY KEY(`_id`))");
        // notification_threads and the next table have the same ten columns. Because they are
        // separate tables, the same id can exist once in each without a key conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_threads` (`id` TEXT NOT NULL, `readNumber` INTEGER NOT NULL, `type` INTEGER NOT NULL, `channel` TEXT, `preview` TEXT, `date` TEXT, `authorId` TEXT, `postId` TEXT, `nickname` TEXT, `commentId` TEXT, PRIMARY KEY(`id`))");
        // readNumber and type are NOT NULL INTEGERs here, as in notification_threads; every other
        // column but id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_posts` (`id` TEXT NOT NULL, `readNumber` INTEGER NOT NULL, `type` INTEGER NOT NULL, `channel` TEXT, `preview` TEXT, `date` TEXT, `authorId` TEXT, `postId` TEXT, `nickname` TEXT, `commentId` TEXT, PRIMARY KEY(`id`))");
        // locations holds id, uid and name, and only id is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `uid` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        // chat flattens the user, target and content sides of a conversation into one row of 23
        // columns. ChatAdapter reads targetProfileValue, targetNicknameValue, contentValue,
        // contentStickerImage, contentCreatedAt, createdAt and unreadMessage from the Chat objects
        // these rows map to. contentStatus and unreadMessage are the only NOT NULL columns besides
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`id` TEXT NOT NULL, `uid` TEXT, `createdAt` TEXT, `requestChat` TEXT, `userId` TEXT, `userNicknameId` TEXT, `userNicknameValue` TEXT, `userProfileId` TEXT, `userProfileValue` TEXT, `targetId` TEXT, `targetNickname` TEXT, `targetNicknameValue` TEXT, `targetProfileId` TEXT, `targetProfileValue` TEXT, `contentValue` TEXT, `contentId` TEXT, `contentStickerId` TEXT, `contentStickerImage` TEXT, `contentStickerImageId` TEXT, `contentAuthorId` TEXT, `contentStatus` INTEGER NOT NULL, `contentCreatedAt` TEXT, `unreadMessage` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // threads has title, storyCount, replyCount and profile and nickname columns that Post
        // lacks, and it lacks Post's from, to and commentCount.
        db.execSQL("CREATE TABLE IF NOT EXISTS `threads` (`id` TEXT NOT NULL, `uid` TEXT, `title` TEXT, `author` TEXT, `silent` INTEGER NOT NULL, `message` TEXT, `likeCount` INTEGER NOT NULL, `storyCount` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `profileId` TEXT, `profileName` TEXT, `nicknameId` TEXT, `nicknameName` TEXT, `prangkoId` TEXT, `prangkoImageId` TEXT, `prangkoImage` TEXT, `locationId` TEXT, `locationName` TEXT, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `code` INTEGER NOT NULL, `tag` TEXT, `editorChoice` INTEGER NOT NULL, `createAt` TEXT, `updateAt` TEXT, `isLike` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // post_timelines has the same 25 columns as Post, except that its time column is named
        // date where Post has createAt. vw_post brings that name back by aliasing createAt AS
        // date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_timelines` (`id` TEXT NOT NULL, `uid` TEXT, `from` TEXT, `to` TEXT, `author` TEXT, `silent` INTEGER NOT NULL, `message` TEXT, `likeCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `prangkoId` TEXT, `prangkoImageId` TEXT, `prangkoImage` TEXT, `locationId` TEXT, `locationName` TEXT, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `code` INTEGER NOT NULL, `tag` TEXT, `editorChoice` INTEGER NOT NULL, `date` TEXT, `updateAt` TEXT, `isLike` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // profiles maps an id and a uid to a file value, and only id is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` TEXT NOT NULL, `uid` TEXT, `file` TEXT, PRIMARY KEY(`id`))");
        // Sticker is keyed by id while sticker_details uses _id. Apart from the key, it is
        // sticker_details without authorEmail, alreadyBought and items.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` TEXT NOT NULL, `uid` TEXT, `name` TEXT, `authorId` TEXT, `authorName` TEXT, `price` INTEGER NOT NULL, `fakePrice` INTEGER NOT NULL, `buyTime` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `description` TEXT, `preview` TEXT, PRIMARY KEY(`id`))");
        // messages is keyed by uid, not id. uid is NOT NULL and unique, while id is an ordinary
        // nullable column, so two rows may share an id but never a uid. Besides the key, status
        // and type are the NOT NULL columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`status` INTEGER NOT NULL, `uid` TEXT NOT NULL, `id` TEXT, `stickerId` TEXT, `stickerValue` TEXT, `stickerImageId` TEXT, `message` TEXT, `type` INTEGER NOT NULL, `userId` TEXT, `userProfileId` TEXT, `userProfileValue` TEXT, `userNicknameId` TEXT, `userNicknameValue` TEXT, `chatId` TEXT, `date` TEXT, `updatedAt` TEXT, `recipient` TEXT, PRIMARY KEY(`uid`))");
        // pending_chats keeps 30 columns: user and target nickname and profile fields, an item
        // block with its own sticker and prangko, a second top-level sticker and prangko, the
        // intro, status, code and createdAt.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_chats` (`id` TEXT NOT NULL, `uid` TEXT, `userId` TEXT, `userNicknameId` TEXT, `userNicknameNick` TEXT, `userProfileId` TEXT, `userProfileLink` TEXT, `targetId` TEXT, `targetNicknameId` TEXT, `targetNicknameNick` TEXT, `targetProfileId` TEXT, `targetProfileLink` TEXT, `itemId` TEXT, `itemContent` TEXT, `itemStickerId` TEXT, `itemStickerImageId` TEXT, `itemStickerImage` TEXT, `itemPrangkoId` TEXT, `itemPrangkoImageId` TEXT, `itemPrangkoImage` TEXT, `prangkoId` TEXT, `prangkoImageId` TEXT, `prangkoImage` TEXT, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `intro` TEXT, `status` INTEGER NOT NULL, `code` INTEGER NOT NULL, `createdAt` TEXT, PRIMARY KEY(`id`))");
        // blocks keeps both the user and target ids beside the target's nickname and username,
        // with createAt and updateAt times.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocks` (`id` TEXT NOT NULL, `uid` TEXT, `user` TEXT, `target` TEXT, `targetNickname` TEXT, `targetUsername` TEXT, `createAt` TEXT, `updateAt` TEXT, PRIMARY KEY(`id`))");
        // comments is keyed by _id, points at its post through postId, and keeps its time in date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`_id` TEXT NOT NULL, `uid` TEXT, `nicknameId` TEXT, `nicknameName` TEXT, `profileId` TEXT, `profileName` TEXT, `postId` TEXT, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `user` TEXT, `message` TEXT, `replyCount` INTEGER NOT NULL, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `type` INTEGER NOT NULL, `date` TEXT, `updateAt` TEXT, PRIMARY KEY(`_id`))");
        // comment_threads has the same 18 columns as comments, except that the key is id, the post
        // link is post and the time column is createAt.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_threads` (`id` TEXT NOT NULL, `uid` TEXT, `nicknameId` TEXT, `nicknameName` TEXT, `profileId` TEXT, `profileName` TEXT, `post` TEXT, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `user` TEXT, `message` TEXT, `replyCount` INTEGER NOT NULL, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `type` INTEGER NOT NULL, `createAt` TEXT, `updateAt` TEXT, PRIMARY KEY(`id`))");
        // replies is keyed by _id and links to both a post and a commentId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `replies` (`_id` TEXT NOT NULL, `uid` TEXT, `nicknameId` TEXT, `nicknameName` TEXT, `profileId` TEXT, `profileName` TEXT, `post` TEXT, `commentId` TEXT, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `author` TEXT, `message` TEXT, `replyCount` INTEGER NOT NULL, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `type` INTEGER NOT NULL, `date` TEXT, `updateAt` TEXT, PRIMARY KEY(`_id`))");
        // reply_threads mirrors replies, with id, comment and createAt in place of _id, commentId
        // and date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reply_threads` (`id` TEXT NOT NULL, `uid` TEXT, `nicknameId` TEXT, `nicknameName` TEXT, `profileId` TEXT, `profileName` TEXT, `post` TEXT, `comment` TEXT, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `author` TEXT, `message` TEXT, `replyCount` INTEGER NOT NULL, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `type` INTEGER NOT NULL, `createAt` TEXT, `updateAt` TEXT, PRIMARY KEY(`id`))");
        // nicknames stores id, uid and the nickname text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nicknames` (`id` TEXT NOT NULL, `uid` TEXT, `nickname` TEXT, PRIMARY KEY(`id`))");
        // PostRepository writes this table through postDao. Its cache step deletes rows whose
        // deleteCode is true and inserts the rest, so a post the server flags as deleted leaves
        // this table. deleteCode is INTEGER NOT NULL, the form a Kotlin Boolean takes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Post` (`id` TEXT NOT NULL, `uid` TEXT, `from` TEXT, `to` TEXT, `author` TEXT, `silent` INTEGER NOT NULL, `message` TEXT, `likeCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `stickerId` TEXT, `stickerImageId` TEXT, `stickerImage` TEXT, `prangkoId` TEXT, `prangkoImageId` TEXT, `prangkoImage` TEXT, `locationId` TEXT, `locationName` TEXT, `deleteCode` INTEGER NOT NULL, `deleteTime` TEXT, `code` INTEGER NOT NULL, `tag` TEXT, `editorChoice` INTEGER NOT NULL, `createAt` TEXT, `updateAt` TEXT, `isLike` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // report has a single column, idContent, as its key. A row records only that a content id
        // is present, and the key allows each id at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`idContent` TEXT NOT NULL, PRIMARY KEY(`idContent`))");
        // vw_message returns every messages column plus three aliases: stateMessage equals status,
        // user equals userId and chatUid equals chatId. For example, a message with status 2 and
        // chatId "c" reads back with stateMessage 2 and chatUid "c".
        db.execSQL("CREATE VIEW `vw_message` AS SELECT *, status AS stateMessage, userId AS user, chatId AS chatUid FROM messages");
        // vw_post returns every Post column plus id as _id, author as owner, deleteCode as
        // deleted, createAt as date, and the constants approved 1 and isPrivate 0. For example, a
        // Post with id "p" and createAt "t" reads back with _id "p", date "t", approved 1 and
        // isPrivate 0.
        db.execSQL("CREATE VIEW `vw_post` AS SELECT *, id AS _id, author AS owner, deleteCode AS deleted, 1 AS approved, 0 AS isPrivate, createAt AS date FROM Post");
        // This class creates room_master_table here and never drops or clears it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, even when the tables are recreated. The
        // hash stored here is the same string handed to RoomOpenHelper with this delegate, and on
        // later opens the stored value must match it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c65a652bf798037a7b273f721a0866f4')");
      }

      // Used for destructive migration: drops all 22 tables, then both views, and finally tells
      // the registered callbacks. IF EXISTS lets it run on a file that lacks some of them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ItemSticker`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `sticker_user`");
        db.execSQL("DROP TABLE IF EXISTS `sticker_details`");
        db.execSQL("DROP TABLE IF EXISTS `notification_threads`");
        db.execSQL("DROP TABLE IF EXISTS `notification_posts`");
        db.execSQL("DROP TABLE IF EXISTS `locations`");
        db.execSQL("DROP TABLE IF EXISTS `chat`");
        db.execSQL("DROP TABLE IF EXISTS `threads`");
        db.execSQL("DROP TABLE IF EXISTS `post_timelines`");
        db.execSQL("DROP TABLE IF EXISTS `profiles`");
        db.execSQL("DROP TABLE IF EXISTS `Sticker`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `pending_chats`");
        db.execSQL("DROP TABLE IF EXISTS `blocks`");
        db.execSQL("DROP TABLE IF EXISTS `comments`");
        db.execSQL("DROP TABLE IF EXISTS `comment_threads`");
        db.execSQL("DROP TABLE IF EXISTS `replies`");
        db.execSQL("DROP TABLE IF EXISTS `reply_threads`");
        db.execSQL("DROP TABLE IF EXISTS `nicknames`");
        db.execSQL("DROP TABLE IF EXISTS `Post`");
        db.execSQL("DROP TABLE IF EXISTS `report`");
        // Dropping both views here lets createAllTables run its CREATE VIEW statements again right
        // after a destructive migration.
        db.execSQL("DROP VIEW IF EXISTS `vw_message`");
        db.execSQL("DROP VIEW IF EXISTS `vw_post`");
        // mCallbacks may be null, so it is checked before the loop here and in onCreate and
        // onOpen. The size is read once, before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables for a new file. It only forwards to the registered callbacks,
      // so their onCreate sees the full schema.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Order matters here. mDatabase is set first, so Room's own work uses this connection. The
      // invalidation tracker is then set up on it, and only after that do user callbacks run, so
      // the tracker already sees any write a callback makes.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before migrations run, Room's FTS sync triggers are dropped. This schema creates no FTS
      // tables, so it has no such triggers of its own to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty: with no FTS tables there is nothing to recreate after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of every table and view and compares each one with what the
      // file holds, in the order createAllTables made them. The first mismatch returns an invalid
      // result naming the table, its entity class and both descriptions, and RoomOpenHelper turns
      // that into an IllegalStateException. The schema counts as valid only when all 22 tables and
      // both views match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity 4 is ItemSticker's column count, and each table's map below is sized the
        // same way.
        final HashMap<String, TableInfo.Column> _columnsItemSticker = new HashMap<String, TableInfo.Column>(4);
        // The column arguments are name, type affinity, NOT NULL, primary-key position and
        // default. Here id is TEXT, NOT NULL and at position 1, the first and only key column.
        // stickerId below has position 0, meaning it is not part of the key, and no default.
        _columnsItemSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSticker.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSticker.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSticker.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so every expected set is empty. An extra
        // index on the file's table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemSticker = new HashSet<TableInfo.Index>(0);
        // TableInfo bundles the name, columns, foreign keys and indices into the expected
        // description compared below.
        final TableInfo _infoItemSticker = new TableInfo("ItemSticker", _columnsItemSticker, _foreignKeysItemSticker, _indicesItemSticker);
        // TableInfo.read takes the description from the live file, so the comparison is against
        // what is actually stored, not against the statements in createAllTables.
        final TableInfo _existingItemSticker = TableInfo.read(db, "ItemSticker");
        // equals compares column names, affinities, NOT NULL flags and key positions, plus the
        // foreign-key and index sets. A missing table reads back with no columns and also fails.
        if (!_infoItemSticker.equals(_existingItemSticker)) {
          // The message pairs the table name with its entity class and then prints the expected
          // and found descriptions; this text is what appears when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "ItemSticker(com.dalnetro.gabchat.data.model.ItemSticker).\n"
                  + " Expected:\n" + _infoItemSticker + "\n"
                  + " Found:\n" + _existingItemSticker);
        }
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(17);
        // _id carries key position 1, so a users table whose key was named id would fail here even
        // with identical data.
        _columnsUsers.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("premiumId", new TableInfo.Column("premiumId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("premiumCode", new TableInfo.Column("premiumCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("premiumValid", new TableInfo.Column("premiumValid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nicknameId", new TableInfo.Column("nicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nicknameName", new TableInfo.Column("nicknameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firebaseId", new TableInfo.Column("firebaseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("expires", new TableInfo.Column("expires", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        // For example, if the file's users table lacked expires, read returns 16 columns, equals
        // fails, and the result carries both descriptions.
        if (!_infoUsers.equals(_existingUsers)) {
          // The message names User as the entity for the table users, so the table name differs
          // from the class name.
          return new RoomOpenHelper.ValidationResult(false, "users(com.dalnetro.gabchat.data.model.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsStickerUser = new HashMap<String, TableInfo.Column>(13);
        _columnsStickerUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("uidUser", new TableInfo.Column("uidUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("stickerUid", new TableInfo.Column("stickerUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerUser.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A file where prangko allowed null would fail here, since NOT NULL is part of the
        // comparison.
        _columnsStickerUser.put("prangko", new TableInfo.Column("prangko", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerUser = new TableInfo("sticker_user", _columnsStickerUser, _foreignKeysStickerUser, _indicesStickerUser);
        final TableInfo _existingStickerUser = TableInfo.read(db, "sticker_user");
        if (!_infoStickerUser.equals(_existingStickerUser)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_user(com.dalnetro.gabchat.data.model.StickerUser).\n"
                  + " Expected:\n" + _infoStickerUser + "\n"
                  + " Found:\n" + _existingStickerUser);
        }
        final HashMap<String, TableInfo.Column> _columnsStickerDetails = new HashMap<String, TableInfo.Column>(14);
        _columnsStickerDetails.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("authorEmail", new TableInfo.Column("authorEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("fakePrice", new TableInfo.Column("fakePrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("buyTime", new TableInfo.Column("buyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerDetails.put("alreadyBought", new TableInfo.Column("alreadyBought", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // items is checked as nullable TEXT, matching the single string column created for it.
        _columnsStickerDetails.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerDetails = new TableInfo("sticker_details", _columnsStickerDetails, _foreignKeysStickerDetails, _indicesStickerDetails);
        final TableInfo _existingStickerDetails = TableInfo.read(db, "sticker_details");
        if (!_infoStickerDetails.equals(_existingStickerDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_details(com.dalnetro.gabchat.data.model.StickerDetails).\n"
                  + " Expected:\n" + _infoStickerDetails + "\n"
                  + " Found:\n" + _existingStickerDetails);
        }
        // notification_threads and notification_posts are checked separately with identical column
        // lists, so a change to one entity's fields fails only its own table.
        final HashMap<String, TableInfo.Column> _columnsNotificationThreads = new HashMap<String, TableInfo.Column>(10);
        _columnsNotificationThreads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("readNumber", new TableInfo.Column("readNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationThreads.put("commentId", new TableInfo.Column("commentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationThreads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationThreads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationThreads = new TableInfo("notification_threads", _columnsNotificationThreads, _foreignKeysNotificationThreads, _indicesNotificationThreads);
        final TableInfo _existingNotificationThreads = TableInfo.read(db, "notification_threads");
        if (!_infoNotificationThreads.equals(_existingNotificationThreads)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_threads(com.dalnetro.gabchat.data.model.NotificationThread).\n"
                  + " Expected:\n" + _infoNotificationThreads + "\n"
                  + " Found:\n" + _existingNotificationThreads);
        }
        // Checked right after notification_threads with the same ten-column shape; only the table
        // name and the entity class in the message differ.
        final HashMap<String, TableInfo.Column> _columnsNotificationPosts = new HashMap<String, TableInfo.Column>(10);
        _columnsNotificationPosts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("readNumber", new TableInfo.Column("readNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationPosts.put("commentId", new TableInfo.Column("commentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationPosts = new TableInfo("notification_posts", _columnsNotificationPosts, _foreignKeysNotificationPosts, _indicesNotificationPosts);
        final TableInfo _existingNotificationPosts = TableInfo.read(db, "notification_posts");
        if (!_infoNotificationPosts.equals(_existingNotificationPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_posts(com.dalnetro.gabchat.data.model.NotificationPost).\n"
                  + " Expected:\n" + _infoNotificationPosts + "\n"
                  + " Found:\n" + _existingNotificationPosts);
        }
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(3);
        _columnsLocations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.dalnetro.gabchat.data.model.Location).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // chat expects 23 columns. contentStatus and unreadMessage are checked as NOT NULL
        // INTEGER, and ChatAdapter compares unreadMessage with 0 and 99 as a plain number.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(23);
        _columnsChat.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("requestChat", new TableInfo.Column("requestChat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("userNicknameId", new TableInfo.Column("userNicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("userNicknameValue", new TableInfo.Column("userNicknameValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("userProfileId", new TableInfo.Column("userProfileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("userProfileValue", new TableInfo.Column("userProfileValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("targetNickname", new TableInfo.Column("targetNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("targetNicknameValue", new TableInfo.Column("targetNicknameValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("targetProfileId", new TableInfo.Column("targetProfileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("targetProfileValue", new TableInfo.Column("targetProfileValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentValue", new TableInfo.Column("contentValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentStickerId", new TableInfo.Column("contentStickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentStickerImage", new TableInfo.Column("contentStickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentStickerImageId", new TableInfo.Column("contentStickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentAuthorId", new TableInfo.Column("contentAuthorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentStatus", new TableInfo.Column("contentStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("contentCreatedAt", new TableInfo.Column("contentCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("unreadMessage", new TableInfo.Column("unreadMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(db, "chat");
        if (!_infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "chat(com.dalnetro.gabchat.data.model.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // threads expects 29 columns. Eight of them are NOT NULL INTEGERs: silent, likeCount,
        // storyCount, replyCount, deleteCode, code, editorChoice and isLike. Every TEXT column but
        // id may be null.
        final HashMap<String, TableInfo.Column> _columnsThreads = new HashMap<String, TableInfo.Column>(29);
        _columnsThreads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("storyCount", new TableInfo.Column("storyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("nicknameId", new TableInfo.Column("nicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("nicknameName", new TableInfo.Column("nicknameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("prangkoId", new TableInfo.Column("prangkoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("prangkoImageId", new TableInfo.Column("prangkoImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("prangkoImage", new TableInfo.Column("prangkoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("editorChoice", new TableInfo.Column("editorChoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreads.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreads = new TableInfo("threads", _columnsThreads, _foreignKeysThreads, _indicesThreads);
        final TableInfo _existingThreads = TableInfo.read(db, "threads");
        if (!_infoThreads.equals(_existingThreads)) {
          return new RoomOpenHelper.ValidationResult(false, "threads(com.dalnetro.gabchat.data.model.Thread).\n"
                  + " Expected:\n" + _infoThreads + "\n"
                  + " Found:\n" + _existingThreads);
        }
        // post_timelines expects date and no createAt, so a file holding createAt here fails even
        // though the two tables otherwise match.
        final HashMap<String, TableInfo.Column> _columnsPostTimelines = new HashMap<String, TableInfo.Column>(25);
        _columnsPostTimelines.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("prangkoId", new TableInfo.Column("prangkoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("prangkoImageId", new TableInfo.Column("prangkoImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("prangkoImage", new TableInfo.Column("prangkoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("editorChoice", new TableInfo.Column("editorChoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTimelines.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostTimelines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostTimelines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostTimelines = new TableInfo("post_timelines", _columnsPostTimelines, _foreignKeysPostTimelines, _indicesPostTimelines);
        final TableInfo _existingPostTimelines = TableInfo.read(db, "post_timelines");
        if (!_infoPostTimelines.equals(_existingPostTimelines)) {
          return new RoomOpenHelper.ValidationResult(false, "post_timelines(com.dalnetro.gabchat.data.model.PostTimeline).\n"
                  + " Expected:\n" + _infoPostTimelines + "\n"
                  + " Found:\n" + _existingPostTimelines);
        }
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(3);
        _columnsProfiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.dalnetro.gabchat.data.model.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Sticker expects id as its key, so a table using sticker_details' _id here would fail.
        final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(11);
        _columnsSticker.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("fakePrice", new TableInfo.Column("fakePrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("buyTime", new TableInfo.Column("buyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSticker = new TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final TableInfo _existingSticker = TableInfo.read(db, "Sticker");
        if (!_infoSticker.equals(_existingSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "Sticker(com.dalnetro.gabchat.data.model.Sticker).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
        // status comes first only because it leads the entity's columns; the order of entries in
        // the map has no effect on equality.
        _columnsMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is checked as key position 1 and NOT NULL, while id below is plain nullable TEXT.
        _columnsMessages.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("stickerValue", new TableInfo.Column("stickerValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userProfileId", new TableInfo.Column("userProfileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userProfileValue", new TableInfo.Column("userProfileValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userNicknameId", new TableInfo.Column("userNicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userNicknameValue", new TableInfo.Column("userNicknameValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.dalnetro.gabchat.data.model.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // pending_chats expects 30 columns, the most of any table. status and code are its only
        // NOT NULL columns besides id.
        final HashMap<String, TableInfo.Column> _columnsPendingChats = new HashMap<String, TableInfo.Column>(30);
        _columnsPendingChats.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("userNicknameId", new TableInfo.Column("userNicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("userNicknameNick", new TableInfo.Column("userNicknameNick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("userProfileId", new TableInfo.Column("userProfileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("userProfileLink", new TableInfo.Column("userProfileLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("targetNicknameId", new TableInfo.Column("targetNicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("targetNicknameNick", new TableInfo.Column("targetNicknameNick", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("targetProfileId", new TableInfo.Column("targetProfileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("targetProfileLink", new TableInfo.Column("targetProfileLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemContent", new TableInfo.Column("itemContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemStickerId", new TableInfo.Column("itemStickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemStickerImageId", new TableInfo.Column("itemStickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemStickerImage", new TableInfo.Column("itemStickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemPrangkoId", new TableInfo.Column("itemPrangkoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemPrangkoImageId", new TableInfo.Column("itemPrangkoImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("itemPrangkoImage", new TableInfo.Column("itemPrangkoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("prangkoId", new TableInfo.Column("prangkoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("prangkoImageId", new TableInfo.Column("prangkoImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("prangkoImage", new TableInfo.Column("prangkoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingChats.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingChats = new TableInfo("pending_chats", _columnsPendingChats, _foreignKeysPendingChats, _indicesPendingChats);
        final TableInfo _existingPendingChats = TableInfo.read(db, "pending_chats");
        if (!_infoPendingChats.equals(_existingPendingChats)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_chats(com.dalnetro.gabchat.data.model.PendingChat).\n"
                  + " Expected:\n" + _infoPendingChats + "\n"
                  + " Found:\n" + _existingPendingChats);
        }
        // blocks has eight columns, all nullable TEXT except the key. BlockAdapter passes
        // targetNickname to Media.downloadProfile and shows targetUsername as the name.
        final HashMap<String, TableInfo.Column> _columnsBlocks = new HashMap<String, TableInfo.Column>(8);
        _columnsBlocks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("targetNickname", new TableInfo.Column("targetNickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("targetUsername", new TableInfo.Column("targetUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlocks.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlocks = new TableInfo("blocks", _columnsBlocks, _foreignKeysBlocks, _indicesBlocks);
        final TableInfo _existingBlocks = TableInfo.read(db, "blocks");
        if (!_infoBlocks.equals(_existingBlocks)) {
          return new RoomOpenHelper.ValidationResult(false, "blocks(com.dalnetro.gabchat.data.model.Block).\n"
                  + " Expected:\n" + _infoBlocks + "\n"
                  + " Found:\n" + _existingBlocks);
        }
        // comments expects _id and postId; the thread variant below expects id and post instead,
        // so the two entities cannot be swapped for each other.
        final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(18);
        _columnsComments.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("nicknameId", new TableInfo.Column("nicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("nicknameName", new TableInfo.Column("nicknameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComments.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComments = new TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments);
        final TableInfo _existingComments = TableInfo.read(db, "comments");
        if (!_infoComments.equals(_existingComments)) {
          return new RoomOpenHelper.ValidationResult(false, "comments(com.dalnetro.gabchat.data.model.Comment).\n"
                  + " Expected:\n" + _infoComments + "\n"
                  + " Found:\n" + _existingComments);
        }
        // comment_threads expects id, post and createAt. A field renamed in the entity without a
        // matching table change shows up here as a mismatch naming CommentThread.
        final HashMap<String, TableInfo.Column> _columnsCommentThreads = new HashMap<String, TableInfo.Column>(18);
        _columnsCommentThreads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("nicknameId", new TableInfo.Column("nicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("nicknameName", new TableInfo.Column("nicknameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentThreads.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentThreads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentThreads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentThreads = new TableInfo("comment_threads", _columnsCommentThreads, _foreignKeysCommentThreads, _indicesCommentThreads);
        final TableInfo _existingCommentThreads = TableInfo.read(db, "comment_threads");
        if (!_infoCommentThreads.equals(_existingCommentThreads)) {
          return new RoomOpenHelper.ValidationResult(false, "comment_threads(com.dalnetro.gabchat.data.model.CommentThread).\n"
                  + " Expected:\n" + _infoCommentThreads + "\n"
                  + " Found:\n" + _existingCommentThreads);
        }
        // replies expects 19 columns, with _id, replyCount, deleteCode and type NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReplies = new HashMap<String, TableInfo.Column>(19);
        _columnsReplies.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("nicknameId", new TableInfo.Column("nicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("nicknameName", new TableInfo.Column("nicknameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("commentId", new TableInfo.Column("commentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplies.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplies = new TableInfo("replies", _columnsReplies, _foreignKeysReplies, _indicesReplies);
        final TableInfo _existingReplies = TableInfo.read(db, "replies");
        if (!_infoReplies.equals(_existingReplies)) {
          return new RoomOpenHelper.ValidationResult(false, "replies(com.dalnetro.gabchat.data.model.Reply).\n"
                  + " Expected:\n" + _infoReplies + "\n"
                  + " Found:\n" + _existingReplies);
        }
        // reply_threads also expects 19 columns, and requires replyCount, deleteCode and type just
        // as replies does.
        final HashMap<String, TableInfo.Column> _columnsReplyThreads = new HashMap<String, TableInfo.Column>(19);
        _columnsReplyThreads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("nicknameId", new TableInfo.Column("nicknameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("nicknameName", new TableInfo.Column("nicknameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyThreads.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplyThreads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplyThreads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplyThreads = new TableInfo("reply_threads", _columnsReplyThreads, _foreignKeysReplyThreads, _indicesReplyThreads);
        final TableInfo _existingReplyThreads = TableInfo.read(db, "reply_threads");
        if (!_infoReplyThreads.equals(_existingReplyThreads)) {
          return new RoomOpenHelper.ValidationResult(false, "reply_threads(com.dalnetro.gabchat.data.model.ReplyThread).\n"
                  + " Expected:\n" + _infoReplyThreads + "\n"
                  + " Found:\n" + _existingReplyThreads);
        }
        // nicknames, like profiles and locations, requires only its id column; uid and nickname
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsNicknames = new HashMap<String, TableInfo.Column>(3);
        _columnsNicknames.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNicknames.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNicknames.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNicknames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNicknames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNicknames = new TableInfo("nicknames", _columnsNicknames, _foreignKeysNicknames, _indicesNicknames);
        final TableInfo _existingNicknames = TableInfo.read(db, "nicknames");
        if (!_infoNicknames.equals(_existingNicknames)) {
          return new RoomOpenHelper.ValidationResult(false, "nicknames(com.dalnetro.gabchat.data.model.Nickname).\n"
                  + " Expected:\n" + _infoNicknames + "\n"
                  + " Found:\n" + _existingNicknames);
        }
        // Post expects 25 columns with id as the key, and silent, likeCount, commentCount,
        // deleteCode, code, editorChoice and isLike must be NOT NULL. A date column in the file's
        // Post table would fail the check, because date exists only as an alias in vw_post.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(25);
        _columnsPost.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("stickerImageId", new TableInfo.Column("stickerImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("stickerImage", new TableInfo.Column("stickerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("prangkoId", new TableInfo.Column("prangkoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("prangkoImageId", new TableInfo.Column("prangkoImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("prangkoImage", new TableInfo.Column("prangkoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("deleteCode", new TableInfo.Column("deleteCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("editorChoice", new TableInfo.Column("editorChoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("updateAt", new TableInfo.Column("updateAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPost = new TableInfo("Post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(db, "Post");
        if (!_infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "Post(com.dalnetro.gabchat.data.model.Post).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        // report is checked with only its single key column.
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(1);
        _columnsReport.put("idContent", new TableInfo.Column("idContent", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(db, "report");
        if (!_infoReport.equals(_existingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "report(com.dalnetro.gabchat.data.model.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        // ViewInfo compares the view's name and its stored CREATE VIEW text, so this string must
        // equal the statement in createAllTables exactly. Any change to one needs the same change
        // in the other.
        final ViewInfo _infoVwMessage = new ViewInfo("vw_message", "CREATE VIEW `vw_message` AS SELECT *, status AS stateMessage, userId AS user, chatId AS chatUid FROM messages");
        final ViewInfo _existingVwMessage = ViewInfo.read(db, "vw_message");
        if (!_infoVwMessage.equals(_existingVwMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "vw_message(com.dalnetro.gabchat.data.model.Message).\n"
                  + " Expected:\n" + _infoVwMessage + "\n"
                  + " Found:\n" + _existingVwMessage);
        }
        // vw_post is checked the same way. Because the check is on SQL text, a view with matching
        // output columns but a differently written statement would still fail.
        final ViewInfo _infoVwPost = new ViewInfo("vw_post", "CREATE VIEW `vw_post` AS SELECT *, id AS _id, author AS owner, deleteCode AS deleted, 1 AS approved, 0 AS isPrivate, createAt AS date FROM Post");
        final ViewInfo _existingVwPost = ViewInfo.read(db, "vw_post");
        if (!_infoVwPost.equals(_existingVwPost)) {
          return new RoomOpenHelper.ValidationResult(false, "vw_post(com.dalnetro.gabchat.data.model.Post).\n"
                  + " Expected:\n" + _infoVwPost + "\n"
                  + " Found:\n" + _existingVwPost);
        }
        // Reached only when every table and both views matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c65a652bf798037a7b273f721a0866f4", "2242c535e240f8c2a25a8f57bd9693a1");
    // The open-helper configuration takes the context and file name from config and sends open
    // events to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in config decides which SQLite open helper is used; this class supplies only its
    // configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the 22 tracked tables and maps each view to the table it reads. The shadow-table map is
  // empty because no FTS tables exist. For example, an insert into Post marks Post as changed, and
  // through the view map the observers of vw_post are notified too.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // One entry per view.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    final HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("messages");
    _viewTables.put("vw_message", _tables);
    final HashSet<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("Post");
    _viewTables.put("vw_post", _tables_1);
    // These 22 names are the tables the tracker watches. The two views are not in this list and
    // are reached only through _viewTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ItemSticker", "users", "sticker_user", "sticker_details", "notification_threads", "notification_posts", "locations", "chat", "threads", "post_timelines", "profiles", "Sticker", "messages", "pending_chats", "blocks", "comments", "comment_threads", "replies", "reply_threads", "nicknames", "Post", "report");
  }

  // Deletes every row of the 22 tables in one transaction. The views need no statement because
  // they read those tables, and room_master_table is left alone. assertNotMainThread throws when
  // this is called on the main thread, unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes run inside Room's transaction, so either every table is emptied or, if any
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ItemSticker`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `sticker_user`");
      _db.execSQL("DELETE FROM `sticker_details`");
      _db.execSQL("DELETE FROM `notification_threads`");
      _db.execSQL("DELETE FROM `notification_posts`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `chat`");
      _db.execSQL("DELETE FROM `threads`");
      _db.execSQL("DELETE FROM `post_timelines`");
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `Sticker`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `pending_chats`");
      _db.execSQL("DELETE FROM `blocks`");
      _db.execSQL("DELETE FROM `comments`");
      _db.execSQL("DELETE FROM `comment_threads`");
      _db.execSQL("DELETE FROM `replies`");
      _db.execSQL("DELETE FROM `reply_threads`");
      _db.execSQL("DELETE FROM `nicknames`");
      _db.execSQL("DELETE FROM `Post`");
      _db.execSQL("DELETE FROM `report`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; the cleanup below runs either
      // way.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM, and VACUUM runs
      // only outside a transaction because SQLite refuses it inside one. For example, when
      // clearAllTables runs inside a caller's transaction, inTransaction is still true after
      // endTransaction, so the file is not vacuumed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Pairs each of the 20 DAO interfaces with the converter classes its implementation reports;
  // Room uses this map to check that those converters were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlockDao.class, BlockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentDao.class, CommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentThreadDao.class, CommentThreadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NicknameDao.class, NicknameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationPostDao.class, NotificationPostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationThreadDao.class, NotificationThreadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingChatDao.class, PendingChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDao.class, PostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostTimelineDao.class, PostTimelineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReplyDao.class, ReplyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReplyThreadDao.class, ReplyThreadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerDetailsDao.class, StickerDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerUserDao.class, StickerUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThreadDao.class, ThreadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs here and no auto-migrations below, so a version change can rely only
  // on migrations given to the builder or on destructive migration.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read returns the DAO once it exists, and otherwise
  // the lock on this database is taken and the field checked again. For example, if two threads
  // call threadDao() on a fresh database and both see null, one takes the lock and creates
  // ThreadDao_Impl. The other then finds the field set and returns the same object.
  @Override
  public ThreadDao threadDao() {
    if (_threadDao != null) {
      return _threadDao;
    } else {
      // Every accessor locks this same object, so while one DAO is being created, any other
      // accessor's first call waits.
      synchronized(this) {
        if(_threadDao == null) {
          _threadDao = new ThreadDao_Impl(this);
        }
        return _threadDao;
      }
    }
  }

  // PostRepository calls postDao() for each insert, delete and lookup it makes, so after the first
  // call this returns from the unlocked check.
  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  @Override
  public NicknameDao nicknameDao() {
    if (_nicknameDao != null) {
      return _nicknameDao;
    } else {
      synchronized(this) {
        if(_nicknameDao == null) {
          _nicknameDao = new NicknameDao_Impl(this);
        }
        return _nicknameDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public StickerUserDao stickerUserDao() {
    if (_stickerUserDao != null) {
      return _stickerUserDao;
    } else {
      synchronized(this) {
        if(_stickerUserDao == null) {
          _stickerUserDao = new StickerUserDao_Impl(this);
        }
        return _stickerUserDao;
      }
    }
  }

  @Override
  public StickerDetailsDao stickerDetailsDao() {
    if (_stickerDetailsDao != null) {
      return _stickerDetailsDao;
    } else {
      synchronized(this) {
        if(_stickerDetailsDao == null) {
          _stickerDetailsDao = new StickerDetailsDao_Impl(this);
        }
        return _stickerDetailsDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public NotificationThreadDao notificationThreadDao() {
    if (_notificationThreadDao != null) {
      return _notificationThreadDao;
    } else {
      synchronized(this) {
        if(_notificationThreadDao == null) {
          _notificationThreadDao = new NotificationThreadDao_Impl(this);
        }
        return _notificationThreadDao;
      }
    }
  }

  @Override
  public NotificationPostDao notificationPostDao() {
    if (_notificationPostDao != null) {
      return _notificationPostDao;
    } else {
      synchronized(this) {
        if(_notificationPostDao == null) {
          _notificationPostDao = new NotificationPostDao_Impl(this);
        }
        return _notificationPostDao;
      }
    }
  }

  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  @Override
  public ReplyDao replyDao() {
    if (_replyDao != null) {
      return _replyDao;
    } else {
      synchronized(this) {
        if(_replyDao == null) {
          _replyDao = new ReplyDao_Impl(this);
        }
        return _replyDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  // Changes to messages also notify observers of vw_message through the view map set up in
  // createInvalidationTracker.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public CommentThreadDao commentThreadDao() {
    if (_commentThreadDao != null) {
      return _commentThreadDao;
    } else {
      synchronized(this) {
        if(_commentThreadDao == null) {
          _commentThreadDao = new CommentThreadDao_Impl(this);
        }
        return _commentThreadDao;
      }
    }
  }

  @Override
  public ReplyThreadDao replyThreadDao() {
    if (_replyThreadDao != null) {
      return _replyThreadDao;
    } else {
      synchronized(this) {
        if(_replyThreadDao == null) {
          _replyThreadDao = new ReplyThreadDao_Impl(this);
        }
        return _replyThreadDao;
      }
    }
  }

  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public PendingChatDao pendingChatDao() {
    if (_pendingChatDao != null) {
      return _pendingChatDao;
    } else {
      synchronized(this) {
        if(_pendingChatDao == null) {
          _pendingChatDao = new PendingChatDao_Impl(this);
        }
        return _pendingChatDao;
      }
    }
  }

  @Override
  public PostTimelineDao postTimelineDao() {
    if (_postTimelineDao != null) {
      return _postTimelineDao;
    } else {
      synchronized(this) {
        if(_postTimelineDao == null) {
          _postTimelineDao = new PostTimelineDao_Impl(this);
        }
        return _postTimelineDao;
      }
    }
  }

  // Last of the twenty accessors; like the rest, it hands out one instance for the lifetime of the
  // database object.
  @Override
  public BlockDao blockDao() {
    if (_blockDao != null) {
      return _blockDao;
    } else {
      synchronized(this) {
        if(_blockDao == null) {
          _blockDao = new BlockDao_Impl(this);
        }
        return _blockDao;
      }
    }
  }
}
