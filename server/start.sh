#!/bin/sh
# Starts the house ad's Parse server and its PostgreSQL on this machine's loopback, installing
# what is missing first. server/stop.sh stops both.
set -e
cd "$(dirname "$0")"
SERVER_DIR=$PWD
RUN_DIR=${PARSE_RUN_DIR:-/tmp/legend-free-parse}
PG_PORT=54329
export PARSE_PORT=1337 PARSE_APP_ID=legend-free PARSE_MASTER_KEY=legend-free-master
export DATABASE_URI=postgres://parse@127.0.0.1:$PG_PORT/parse

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
    || ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res postgresql >/dev/null
fi
[ -d node_modules ] || npm ci --no-audit --no-fund --loglevel=error

PG_BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
# PostgreSQL will not run as root: its files belong to the postgres user.
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

mkdir -p "$RUN_DIR/files"
if [ ! -f "$RUN_DIR/pg/PG_VERSION" ]; then
  mkdir -p "$RUN_DIR/pg"
  [ "$(id -u)" = 0 ] && chown postgres "$RUN_DIR/pg"
  as_pg "$PG_BIN/initdb" -D "$RUN_DIR/pg" -U parse -A trust >/dev/null
fi
if ! as_pg "$PG_BIN/pg_ctl" -D "$RUN_DIR/pg" status >/dev/null 2>&1; then
  as_pg "$PG_BIN/pg_ctl" -D "$RUN_DIR/pg" -l "$RUN_DIR/pg/log" -w \
    -o "-p $PG_PORT -k $RUN_DIR/pg -c listen_addresses=127.0.0.1" start >/dev/null
fi
as_pg "$PG_BIN/psql" -h 127.0.0.1 -p $PG_PORT -U parse -d postgres -tAc \
  "SELECT 1 FROM pg_database WHERE datname = 'parse'" | grep -q 1 \
  || as_pg "$PG_BIN/createdb" -h 127.0.0.1 -p $PG_PORT -U parse parse

if ! curl -sf "http://127.0.0.1:$PARSE_PORT/parse/health" >/dev/null 2>&1; then
  (cd "$RUN_DIR" && nohup node "$SERVER_DIR/index.js" >"$RUN_DIR/parse.log" 2>&1 & echo $! >"$RUN_DIR/parse.pid")
  for i in $(seq 60); do
    curl -sf "http://127.0.0.1:$PARSE_PORT/parse/health" >/dev/null 2>&1 && break
    sleep 1
  done
  curl -sf "http://127.0.0.1:$PARSE_PORT/parse/health" >/dev/null || { cat "$RUN_DIR/parse.log"; exit 1; }
fi
echo "Parse server on http://127.0.0.1:$PARSE_PORT/parse (PostgreSQL on 127.0.0.1:$PG_PORT)"
