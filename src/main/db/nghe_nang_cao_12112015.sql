-- The bundled catalogue: the build runs this script with sqlite3 into the asset
-- nghe_nang_cao_12112015.sqlite, which DatabaseHandler_Mix copies on first run.
-- 462 stories (them NULL) of two chapters each, and a top list (them 'top').
DROP TABLE IF EXISTS android_metadata;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

DROP TABLE IF EXISTS german_book;
CREATE TABLE german_book (
    row_id INTEGER PRIMARY KEY AUTOINCREMENT,
    id_story TEXT,
    title TEXT,
    author TEXT,
    desc TEXT,
    chappter TEXT,
    link_img TEXT,
    link_img_to TEXT,
    name_mp3 TEXT,
    link_mp3 TEXT,
    thich TEXT DEFAULT '0',
    them TEXT
);

WITH RECURSIVE story(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM story WHERE n < 462),
     part(c) AS (VALUES (1), (2))
INSERT INTO german_book (id_story, title, author, desc, chappter, link_img, link_img_to, name_mp3, link_mp3)
SELECT n, 'Story ' || n, 'Author ' || ((n - 1) % 40 + 1),
       'Story ' || n || ', a classic read aloud in two chapters.',
       'Chapter ' || c,
       'http://books.example/covers/' || n || '.jpg',
       'http://books.example/covers/' || n || '.jpg',
       n || '_' || c || '.mp3',
       'http://books.example/mp3/' || n || '_' || c || '.mp3'
FROM story, part ORDER BY n, c;

-- The top list: one story in every 46, in this order.
INSERT INTO german_book (id_story, title, author, desc, chappter, link_img, link_img_to, name_mp3, link_mp3, them)
SELECT id_story, title, author, desc, chappter, link_img, link_img_to, name_mp3, link_mp3, 'top'
FROM german_book WHERE them IS NULL AND chappter = 'Chapter 1' AND id_story % 46 = 1 ORDER BY row_id;
