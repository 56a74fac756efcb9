#!/usr/bin/env bash
# Build step run by Maven (generate-sources): gathers the sources that are in the build, unpacks the
# AAR libraries, runs Debian's aapt over the app's and the libraries' resources, writes the R classes
# and the test_config.properties that Robolectric reads.
#   android-res.sh <project dir> <target dir>   (env: APP_PACKAGE, EXTRA_R_PACKAGES, FRAMEWORK_RES)
set -euo pipefail
BASE=$1; T=$2
cd "$BASE"

# 1. Sources: src/main/java and stubs/, less the left-out list of README.md (lines "- `path` ...").
rm -rf "$T/sources"; mkdir -p "$T/sources"
LEFT="$T/left-out.txt"
sed -n 's/^- `\(src\/main\/java\/[^`]*\)`.*/\1/p' README.md > "$LEFT"
( cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' ) | while read -r f; do
  skip=0
  while read -r l; do
    l=${l#src/main/java/}
    case "$f" in "$l"|"$l"/*) skip=1; break;; esac
  done < "$LEFT"
  [ $skip = 1 ] || { mkdir -p "$T/sources/$(dirname "$f")"; cp "src/main/java/$f" "$T/sources/$f"; }
done
[ -d stubs ] && cp -r stubs/. "$T/sources/"

# 2. AARs: unpack, classes onto the class path (main -> classes, test-only -> test-classes).
mkdir -p "$T/classes" "$T/test-classes" "$T/aapt/ids/values" "$T/generated-sources/r"
for kind in main test; do
  dest="$T/classes"; [ $kind = test ] && dest="$T/test-classes"
  for a in "$T/aar/$kind"/*.aar; do
    [ -e "$a" ] || continue
    d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$dest"; done
    # what aapt2 writes into AARs but aapt v1 rejects
    for v in "$d"/res/values*/*.xml; do
      [ -e "$v" ] || continue
      sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
             -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' \
             -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' "$v"
    done
  done
done

# 3. Every @+id in any res, declared up front (aapt v1 does not see ids declared further down).
RES_DIRS=("src/main/res")
for d in $(ls -d "$T"/aar/main/*/res 2>/dev/null | sort); do RES_DIRS+=("$d"); done
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "${RES_DIRS[@]}" 2>/dev/null | sed 's|@+id/||' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'; } > "$T/aapt/ids/values/ids.xml"

SARGS=(); for d in "${RES_DIRS[@]}"; do SARGS+=(-S "$d"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=(); [ -n "${EXTRA_R_PACKAGES:-}" ] && EXTRA=(--extra-packages "$EXTRA_R_PACKAGES")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  "${SARGS[@]}" -S "$T/aapt/ids" "${ASSETS[@]}" -J "$T/generated-sources/r" "${EXTRA[@]}" \
  --output-text-symbols "$T/aapt" -F "$T/resources.ap_" 2>&1 | grep -v 'warning: string .* has no default translation' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# 4. One small R class per AAR package: that library's symbols with the app's ids.
for d in "$T"/aar/main/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  case ":$EXTRA_R_PACKAGES:" in *":$pkg:"*) continue;; esac
  [ "$pkg" = "$APP_PACKAGE" ] && continue
  out="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'NR==FNR { split($0,a," "); key=a[2] " " a[3]; if (!(key in seen)) { seen[key]=1; want[key]=1 } next }
    { split($0,a," "); key=a[2] " " a[3]; if (key in want && !(key in done)) { done[key]=1; type=a[2]; line=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",line);
        jt=(a[1]=="int[]") ? "int[]" : "int"; body[type]=body[type] "    public static final " jt " " a[3] " = " line ";\n" } }
    END { print "package " pkg ";\npublic final class R {"; for (t in body) { print "  public static final class " t " {\n" body[t] "  }" } print "}" }' \
    "$d/R.txt" "$T/aapt/R.txt" > "$out"
done

# 5. Robolectric's resource configuration.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
