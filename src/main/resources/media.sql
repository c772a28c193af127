CREATE TABLE ai_lesson (
    aid VARCHAR(64) NOT NULL,
    status INT,
    PRIMARY KEY (aid)
);

CREATE TABLE ai_lesson_section (
    aid VARCHAR(64) NOT NULL,
    section_id VARCHAR(64) NOT NULL,
    seq INT,
    PRIMARY KEY (aid, section_id)
);

CREATE TABLE ai_lesson_section_material (
    aid VARCHAR(64) NOT NULL,
    section_id VARCHAR(64) NOT NULL,
    material_id VARCHAR(64) NOT NULL,
    seq INT,
    PRIMARY KEY (aid, section_id, material_id)
);

CREATE TABLE ai_material (
    id VARCHAR(64) NOT NULL,
    type VARCHAR(64),
    status INT,
    PRIMARY KEY (id)
);

CREATE TABLE ai_pack_serie (
    pid VARCHAR(64) NOT NULL,
    serie_id VARCHAR(64) NOT NULL,
    seq INT,
    PRIMARY KEY (pid, serie_id)
);

CREATE TABLE ai_pack_camp (
    pid VARCHAR(64) NOT NULL,
    open_time BIGINT NOT NULL,
    sign_end_time BIGINT,
    PRIMARY KEY (pid, open_time)
);

CREATE TABLE ai_pack_camp_seq (
    pid VARCHAR(64) NOT NULL,
    open_time BIGINT NOT NULL,
    seq INT NOT NULL,
    lesson_time BIGINT,
    PRIMARY KEY (pid, open_time, seq)
);

CREATE TABLE user_ai_pack (
    id VARCHAR(64) NOT NULL,
    pid VARCHAR(64),
    open_time BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE coin_product_setting (
    brand VARCHAR(32) NOT NULL,
    pid VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    money DECIMAL(10, 2),
    coin INT,
    seq INT,
    PRIMARY KEY (brand, pid)
);

CREATE TABLE media_banner (
    id VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    show_page VARCHAR(64),
    mini INT,
    status INT,
    ver VARCHAR(32),
    show_type INT,
    type VARCHAR(64),
    source VARCHAR(255),
    pic VARCHAR(255),
    ratio VARCHAR(32),
    title VARCHAR(255),
    `desc` VARCHAR(255),
    seq INT,
    min_app_version VARCHAR(32),
    pop_up VARCHAR(32),
    pack_type VARCHAR(32),
    PRIMARY KEY (id)
);

CREATE TABLE open_screen (
    id VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    status INT,
    create_time BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE playabc_home (
    id INT NOT NULL,
    ver VARCHAR(32),
    type VARCHAR(32),
    PRIMARY KEY (id)
);

CREATE TABLE playlist (
    pid VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    type VARCHAR(32),
    status VARCHAR(32),
    wid VARCHAR(64),
    video_cnt INT,
    watch_cnt INT,
    last_update BIGINT,
    PRIMARY KEY (pid)
);

CREATE TABLE recom_student (
    id VARCHAR(64) NOT NULL,
    status INT,
    weight INT,
    create_time BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE redeem_activity (
    activity_id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    PRIMARY KEY (activity_id)
);

CREATE TABLE redeem_activity_batch (
    batch_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (batch_id)
);

CREATE TABLE redeem_info (
    redeem_code VARCHAR(64) NOT NULL,
    activity_id VARCHAR(64),
    puid VARCHAR(64),
    suid VARCHAR(64),
    school_id VARCHAR(64),
    type INT,
    fetch_time BIGINT,
    PRIMARY KEY (redeem_code)
);

CREATE TABLE redeem_gift (
    id VARCHAR(64) NOT NULL,
    redeem_code VARCHAR(64),
    PRIMARY KEY (id)
);

CREATE TABLE school_works_topic (
    tid VARCHAR(64) NOT NULL,
    app_recom INT,
    status INT,
    weight INT,
    create_time BIGINT,
    PRIMARY KEY (tid)
);

CREATE TABLE teacher_info (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    pic VARCHAR(255),
    PRIMARY KEY (id)
);

CREATE TABLE tomato_course_audio (
    id VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    status INT,
    PRIMARY KEY (id)
);

CREATE TABLE tomato_course_video (
    wid VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    status INT,
    PRIMARY KEY (wid)
);

CREATE TABLE tomato_course_pack (
    pid VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    name VARCHAR(255),
    status VARCHAR(32),
    sale_status INT,
    type INT,
    study_cnt INT,
    create_time BIGINT,
    PRIMARY KEY (pid)
);

CREATE TABLE tomato_course_pack_video (
    pid VARCHAR(64) NOT NULL,
    wid VARCHAR(64) NOT NULL,
    serie_id VARCHAR(64),
    seq INT,
    PRIMARY KEY (pid, wid)
);

CREATE TABLE tomato_course_works (
    id VARCHAR(64) NOT NULL,
    wid VARCHAR(64),
    suid VARCHAR(64),
    puid VARCHAR(64),
    pid VARCHAR(64),
    pics VARCHAR(2048),
    status INT,
    create_time BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE tomato_course_works_score (
    id VARCHAR(64) NOT NULL,
    works_id VARCHAR(64),
    PRIMARY KEY (id)
);

CREATE TABLE tomato_course_works_score_setting (
    id VARCHAR(64) NOT NULL,
    PRIMARY KEY (id)
);

CREATE TABLE tomato_home_day_video (
    date VARCHAR(32) NOT NULL,
    PRIMARY KEY (date)
);

CREATE TABLE tomato_home_model (
    id VARCHAR(64) NOT NULL,
    page VARCHAR(64),
    ver VARCHAR(32),
    status INT,
    mini INT,
    weight INT,
    PRIMARY KEY (id)
);

CREATE TABLE tomato_home_model_pic (
    model_id VARCHAR(64) NOT NULL,
    seq INT NOT NULL,
    PRIMARY KEY (model_id, seq)
);

CREATE TABLE tomato_image_text (
    id VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    pic VARCHAR(255),
    status INT,
    watch_cnt INT,
    last_updated BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE tomato_playlist_image_text (
    pid VARCHAR(64) NOT NULL,
    iid VARCHAR(64) NOT NULL,
    seq INT,
    PRIMARY KEY (pid, iid)
);

CREATE TABLE tomato_tag_info (
    id VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    name VARCHAR(255),
    seq INT,
    PRIMARY KEY (id)
);

CREATE TABLE tomato_tag_course_playlist (
    tid VARCHAR(64) NOT NULL,
    pid VARCHAR(64) NOT NULL,
    brand VARCHAR(32),
    type VARCHAR(32),
    status VARCHAR(32),
    sale_status INT,
    seq INT,
    PRIMARY KEY (tid, pid)
);

CREATE TABLE tomato_week_video (
    week VARCHAR(32) NOT NULL,
    days INT NOT NULL,
    type VARCHAR(32) NOT NULL,
    PRIMARY KEY (week, days, type)
);

CREATE TABLE tomato_week_data (
    week VARCHAR(32) NOT NULL,
    num INT,
    PRIMARY KEY (week)
);

CREATE TABLE user_coin_task_setting (
    id VARCHAR(64) NOT NULL,
    PRIMARY KEY (id)
);

CREATE TABLE user_coin_task_record (
    uid VARCHAR(64) NOT NULL,
    brand VARCHAR(32) NOT NULL,
    task_id VARCHAR(64) NOT NULL,
    num INT,
    created BIGINT,
    PRIMARY KEY (uid, brand, task_id)
);

CREATE TABLE user_coin_task_day (
    uid VARCHAR(64) NOT NULL,
    brand VARCHAR(32) NOT NULL,
    type VARCHAR(32) NOT NULL,
    date VARCHAR(32) NOT NULL,
    num INT,
    task_days INT,
    created BIGINT,
    PRIMARY KEY (uid, brand, type, date)
);

CREATE TABLE user_recom_audition (
    puid VARCHAR(64) NOT NULL,
    brand VARCHAR(32) NOT NULL,
    suid VARCHAR(64),
    school_id VARCHAR(64),
    source_puid VARCHAR(64),
    source_type VARCHAR(32),
    num INT,
    created BIGINT,
    PRIMARY KEY (puid, brand)
);

CREATE TABLE user_recom_contract (
    contract_id VARCHAR(64) NOT NULL,
    brand VARCHAR(32) NOT NULL,
    puid VARCHAR(64),
    school_id VARCHAR(64),
    child_name VARCHAR(255),
    source_puid VARCHAR(64),
    num INT,
    created BIGINT,
    PRIMARY KEY (contract_id, brand)
);

CREATE TABLE user_sign_day_setting (
    brand VARCHAR(32) NOT NULL,
    month VARCHAR(32),
    date VARCHAR(32) NOT NULL,
    PRIMARY KEY (brand, date)
);

CREATE TABLE user_sign_month_setting (
    brand VARCHAR(32) NOT NULL,
    month VARCHAR(32) NOT NULL,
    days INT NOT NULL,
    PRIMARY KEY (brand, month, days)
);

CREATE TABLE wechat_sub_user (
    appid VARCHAR(64) NOT NULL,
    uid VARCHAR(64) NOT NULL,
    phone VARCHAR(32),
    code VARCHAR(64),
    openid VARCHAR(64),
    create_time BIGINT,
    last_update BIGINT,
    PRIMARY KEY (appid, uid)
);

CREATE TABLE works_theme (
    id VARCHAR(64) NOT NULL,
    status INT,
    seq INT,
    last_updated BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE works_theme_recomm (
    id VARCHAR(64) NOT NULL,
    theme_id VARCHAR(64),
    name VARCHAR(255),
    pic VARCHAR(255),
    conf VARCHAR(2048),
    status INT,
    PRIMARY KEY (id)
);

CREATE TABLE works_theme_relation (
    theme_id VARCHAR(64) NOT NULL,
    work_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (theme_id, work_id)
);

CREATE TABLE works_info (
    id VARCHAR(64) NOT NULL,
    is_open INT,
    status INT,
    PRIMARY KEY (id)
);

CREATE TABLE works_treasure (
    id VARCHAR(64) NOT NULL,
    work_id VARCHAR(64),
    status INT,
    recom INT,
    weight INT,
    pay_money DECIMAL(10, 2),
    payment_mode VARCHAR(32),
    online_pay_trade_id VARCHAR(64),
    register_status INT,
    pay_time BIGINT,
    PRIMARY KEY (id)
);

CREATE TABLE works_video (
    wid VARCHAR(64) NOT NULL,
    PRIMARY KEY (wid)
);

CREATE TABLE works_author (
    id VARCHAR(64) NOT NULL,
    PRIMARY KEY (id)
);
