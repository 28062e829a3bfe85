#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes into target/classes, res for aapt) and makes R.java and resources.ap_
# with Debian's aapt.  $1 = target dir, $2 = framework-res.apk, $3 = aapt (optional)
set -euo pipefail
T=$(cd "$1" && pwd); FW=$2; AAPT=${3:-aapt}; BASE=$(cd "$T/.." && pwd)
if [ -f "$T/resources.ap_" ] && [ -d "$T/generated-sources/aapt" ] && [ -d "$T/classes/androidx" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/pom.xml" -newer "$T/resources.ap_" | head -1)" ]; then
  exit 0
fi
rm -rf "$T/aars" "$T/generated-sources/aapt"; mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
x() { if command -v unzip >/dev/null; then unzip -qq -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
res_args=(); pkgs=()
for aar in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$aar" .aar)"; mkdir -p "$d"; x "$aar" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$T/classes"
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"[[:space:]]*/>|<attr name="android_lStar" format="float"/>|g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/aar-files-test/*.aar; do [ -f "$aar" ] || continue
  d="$T/aars/test-$(basename "$aar" .aar)"; mkdir -p "$d"; x "$aar" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$T/test-classes"; done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
extra=$(IFS=:; echo "${pkgs[*]}")
"$AAPT" package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
