#!/usr/bin/env python3
"""Writes src/main/assets/local_db/local.db, the places database the app copies from its assets and
opens with Room (app.countries.StorageFactoryImpl, RoomStorage_Impl): the tables as RoomStorage_Impl
creates them, its schema version and identity hash, and the cities, airports and railway stations
and airlines of the backend stand-in (stubs/backend/Data.java), so the app's code lookups (MOW, LED, ZA, ...) find them,
and the countries the app offers in its settings (the offers of the countries.json asset) and the stand-in's cities lie in.
A city's and a port's names are Translations as the app's TranslationSerializer reads them
("lang:value;lang:value"). Run from the worktree root: python3 buildtools/local-db.py
"""
import os
import sqlite3

OUT = "src/main/assets/local_db/local.db"

# From RoomStorage_Impl.createAllTables (schema version 1).
SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `airlines` (`code` TEXT NOT NULL, `color` INTEGER NOT NULL DEFAULT 0, `name_ru` TEXT NOT NULL, `name_en` TEXT NOT NULL, `search_index` TEXT NOT NULL, PRIMARY KEY(`code`))",
    "CREATE INDEX IF NOT EXISTS `airlines_search_index` ON `airlines` (`search_index`)",
    "CREATE TABLE IF NOT EXISTS `countries` (`code_en` TEXT NOT NULL, `code_alpha_3` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `name` TEXT NOT NULL, `country_search_index` TEXT NOT NULL, PRIMARY KEY(`code_en`))",
    "CREATE INDEX IF NOT EXISTS `code_alpha_3` ON `countries` (`code_alpha_3`)",
    "CREATE INDEX IF NOT EXISTS `country_search_index` ON `countries` (`country_search_index`)",
    "CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `city_code` TEXT NOT NULL, `city_stat_counter` INTEGER NOT NULL, `lat` REAL, `lon` REAL, `ufi` TEXT, `search_index` TEXT NOT NULL, `weight_index` TEXT NOT NULL, `ostrovok_id` TEXT, `city_name` TEXT NOT NULL, `encoding` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE INDEX IF NOT EXISTS `city_search_idx` ON `cities` (`search_index`)",
    "CREATE INDEX IF NOT EXISTS `city_code_idx` ON `cities` (`city_code`)",
    "CREATE TABLE IF NOT EXISTS `ports` (`id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `city_code` TEXT NOT NULL, `city_encoding` TEXT NOT NULL, `port_code` TEXT NOT NULL, `lat` REAL, `lon` REAL, `port_type` INTEGER NOT NULL, `search_index` TEXT NOT NULL, `weight_index` TEXT NOT NULL, `name` TEXT NOT NULL, `city_name` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE INDEX IF NOT EXISTS `port_search_idx` ON `ports` (`search_index`)",
    "CREATE INDEX IF NOT EXISTS `port_code_idx` ON `ports` (`port_code`)",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
]
IDENTITY_HASH = "36468f7615b23d50eed783e8af966670"

# The stand-in's cities (stubs/backend/Data.java): code, country, lat, lon, names, airport, station.
CITIES = [
    ("MOW", "RU", 55.75, 37.62, {"ru": "Москва", "en": "Moscow"}, ("SVO", {"ru": "Шереметьево", "en": "Sheremetyevo"}), {"ru": "Москва Ленинградская", "en": "Moscow Leningradsky"}),
    ("LED", "RU", 59.93, 30.31, {"ru": "Санкт-Петербург", "en": "Saint Petersburg"}, ("LED", {"ru": "Пулково", "en": "Pulkovo"}), {"ru": "Санкт-Петербург Московский", "en": "Saint Petersburg Moskovsky"}),
    ("KZN", "RU", 55.79, 49.12, {"ru": "Казань", "en": "Kazan"}, ("KZN", {"ru": "Казань", "en": "Kazan International"}), {"ru": "Казань Пассажирская", "en": "Kazan Passenger"}),
    ("AER", "RU", 43.59, 39.72, {"ru": "Сочи", "en": "Sochi"}, ("AER", {"ru": "Сочи", "en": "Sochi"}), None),
    ("IST", "TR", 41.01, 28.97, {"ru": "Стамбул", "en": "Istanbul"}, ("IST", {"ru": "Стамбул", "en": "Istanbul"}), None),
    ("TBS", "GE", 41.72, 44.79, {"ru": "Тбилиси", "en": "Tbilisi"}, ("TBS", {"ru": "Тбилиси", "en": "Tbilisi"}), None),
]

# The countries: code, alpha-3 code, currency, names.
COUNTRIES = [
    ("RU", "RUS", "RUB", {"ru": "Россия", "en": "Russia"}),
    ("DE", "DEU", "EUR", {"ru": "Германия", "en": "Germany"}),
    ("TR", "TUR", "TRY", {"ru": "Турция", "en": "Turkey"}),
    ("GE", "GEO", "GEL", {"ru": "Грузия", "en": "Georgia"}),
]

# The stand-in's airlines (Data.AIRLINES, less the railway carrier): code, name (one name, as the stand-in has).
AIRLINES = [("ZA", "Zenair"), ("NB", "Northbird"), ("SK", "Skyline"), ("ZC", "Zenair Connect")]


def translation(names):
    return ";".join(f"{lang}:{value}" for lang, value in names.items())


def search_index(*names):
    return " ".join(v.lower() for n in names for v in n.values())


def main():
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    for statement in SCHEMA:
        db.execute(statement)
    db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", (IDENTITY_HASH,))
    port_id = 0
    for city_id, (code, country, lat, lon, names, (airport, airport_names), station) in enumerate(CITIES, 1):
        db.execute("INSERT INTO cities (id, country_code, city_code, city_stat_counter, lat, lon, ufi, search_index, weight_index, ostrovok_id, city_name, encoding)"
                   " VALUES (?, ?, ?, ?, ?, ?, NULL, ?, ?, NULL, ?, ?)",
                   (city_id, country, code, 0, lat, lon, search_index(names) + " " + code.lower(), "", translation(names), "iatax"))
        ports = [(airport, 1, airport_names)]
        if station is not None:
            # A station's code is numeric, as the stand-in gives it (2000000 + 1000 * its city's place).
            ports.append((str(2_000_000 + 1000 * (city_id - 1)), 4, station))
        for port_code, port_type, port_names in ports:
            port_id += 1
            db.execute("INSERT INTO ports (id, country_code, city_code, city_encoding, port_code, lat, lon, port_type, search_index, weight_index, name, city_name)"
                       " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                       (port_id, country, code, "iatax", port_code, lat, lon, port_type,
                        search_index(port_names, names) + " " + port_code.lower(), "", translation(port_names), translation(names)))
    for code, alpha3, currency, names in COUNTRIES:
        db.execute("INSERT INTO countries (code_en, code_alpha_3, currency_code, name, country_search_index) VALUES (?, ?, ?, ?, ?)",
                   (code, alpha3, currency, translation(names), search_index(names) + " " + code.lower()))
    for code, name in AIRLINES:
        db.execute("INSERT INTO airlines (code, color, name_ru, name_en, search_index) VALUES (?, 0, ?, ?, ?)", (code, name, name, name.lower() + " " + code.lower()))
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.close()


if __name__ == "__main__":
    main()
