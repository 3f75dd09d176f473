#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project directory.
# Inputs : target/aar-main.cp, target/aar-test.cp  (AAR paths in class-path order, from dependency:build-classpath)
# Outputs: AAR classes unpacked into target/classes (test-only AARs into target/test-classes),
#          target/resources.ap_ + target/generated-sources/r/**/R.java (aapt v1),
#          target/test-classes/com/android/tools/test_config.properties (Robolectric binary resources).
# Args: build-dir framework-res.apk [normalize]. Arg 3 = "normalize": rewrite AAR resources that only aapt2 accepts into aapt v1 syntax (see normalize()).
set -euo pipefail
T=${1:?build directory}
FRAMEWORK_RES=${2:-/usr/share/android-framework-res/framework-res.apk}
MODE=${3:-strict}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf "$T/aar" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(list "$T/aar-main.cp")
mapfile -t ALL  < <(list "$T/aar-test.cp")

unjar() { # jar dest
  unzip -q -o "$1" -d "$2" || true; rm -f "$2/META-INF/MANIFEST.MF"  # an empty classes.jar (sdp-android) is not an error
}

normalize() { # res-dir
  local r=$1
  # qualifiers above the framework-res API level (29) reference android resources it lacks
  find "$r" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$r" -path '*/values*/*.xml' -exec perl -0pi -e '
      s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;                 # <id> tag: aapt2 only
      s#(<attr )format="[^"]*" (name="android:[^"]*")#$1$2#g;                   # re-declared format of android: attr
      s#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    ' {} +
  find "$r" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +   # forward @id references
}

RES=(-S src/main/res)
PKGS=()
for aar in "${MAIN[@]}"; do
  d=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/classes"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ "$MODE" = normalize ] && normalize "$d/res"
    RES+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ] && [[ ! " ${PKGS[*]-} " == *" $pkg "* ]]; then PKGS+=("$pkg"); fi
done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  d=$T/aar/test-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$T/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/test-classes"; done
done

[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"   # the app's own assets
ASSETS=()
[ -n "$(ls -A "$T/assets")" ] && ASSETS=(-A "$T/assets")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
CMD=(aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA"
     -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}"
     -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/resources.ap_")
echo "[build-res] ${CMD[*]}" > "$T/aapt-command.txt"
echo "[build-res] aapt: ${#RES[@]} -S args / 2, extra packages: $EXTRA"
"${CMD[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$APP_PKG
PROPS
